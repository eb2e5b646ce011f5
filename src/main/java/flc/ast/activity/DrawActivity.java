/*
 * Presents a back button and six mode buttons. Each mode button passes its number, 1 to 6, to
 * StartDrawActivity through the static bili field and then opens that activity.
 */
package flc.ast.activity;

import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityDrawBinding;

import shangze.sdsaf.xfds.R;

public class DrawActivity extends BaseAc<ActivityDrawBinding> {
    @Override
    public int onCreate() {
        return R.layout.activity_draw;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivMode1.setOnClickListener(this);
        mDataBinding.ivMode2.setOnClickListener(this);
        mDataBinding.ivMode3.setOnClickListener(this);
        mDataBinding.ivMode4.setOnClickListener(this);
        mDataBinding.ivMode5.setOnClickListener(this);
        mDataBinding.ivMode6.setOnClickListener(this);
    }

    /**
     * Nothing is loaded here; the screen only reacts to clicks.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.ivMode1) {
            GotoStartDraw(1);
        } else if (id == R.id.ivMode2) {
            GotoStartDraw(2);
        } else if (id == R.id.ivMode3) {
            GotoStartDraw(3);
        } else if (id == R.id.ivMode4) {
            GotoStartDraw(4);
        } else if (id == R.id.ivMode5) {
            GotoStartDraw(5);
        } else if (id == R.id.ivMode6) {
            GotoStartDraw(6);
        }
    }

    /**
     * Assigns the static field before starting the activity, so the value is already set when
     * StartDrawActivity is launched.
     */
    private void GotoStartDraw(int bi) {
        StartDrawActivity.bili = bi;
        startActivity(StartDrawActivity.class);
    }
}
