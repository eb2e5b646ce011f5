/*
 * Shows the entries stored as JSON under the "MySuggest" preferences key in a three-column grid,
 * split into two tabs by whether each entry has a url. The stored list is read and split again on
 * every resume and on every tab tap, so nothing is kept between loads except the selected tab in
 * kind. Tapping an item passes its bean to AnimeDesActivity through that activity's static resBean
 * field and then starts it.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.GsonUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.SuggestAdapter;
import flc.ast.databinding.ActivityMySuggestBinding;
import flc.ast.utils.MyStkResMovieExtra;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import shangze.sdsaf.xfds.R;

import stark.common.basic.utils.SPUtil;
import stark.common.bean.StkResBeanExtraData;

public class MySuggestActivity extends BaseAc<ActivityMySuggestBinding> {

    private SuggestAdapter suggestAdapter;
    /**
     * Selected tab: 0 shows entries with a non-empty url and 1 shows the rest. It starts at 0 and
     * only the two tab buttons change it.
     */
    private int kind = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_my_suggest;
    }

    @Override
    public void initView() {
        mDataBinding.backView.setOnClickListener(this);
        mDataBinding.dmView.setOnClickListener(this);
        mDataBinding.mhView.setOnClickListener(this);
        mDataBinding.suggestList.setLayoutManager(new GridLayoutManager(mContext, 3));
        suggestAdapter = new SuggestAdapter();
        mDataBinding.suggestList.setAdapter(suggestAdapter);
        suggestAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up any change made to the stored list while another screen was in
        // front.
        getReData();
    }

    private void getReData() {
        // The grid is hidden first and shown only after a non-empty half has been set. So with no
        // stored JSON, a null parse result or an empty selected half, it stays hidden, and any
        // rows the adapter held before are not seen.
        mDataBinding.suggestList.setVisibility(View.GONE);
        String suggestListJson = SPUtil.getString(mContext, "MySuggest", "");
        if (!TextUtils.isEmpty(suggestListJson)) {
            Type listType = new TypeToken<List<StkResBeanExtraData<MyStkResMovieExtra>>>() {
            }.getType();
            List<StkResBeanExtraData<MyStkResMovieExtra>> suggestList = GsonUtils.fromJson(suggestListJson, listType);
            if (suggestList == null) {
                return;
            }
            if (suggestList.size() > 0) {
                // entries with a url go to the first list, the rest to the second
                ArrayList<StkResBeanExtraData<MyStkResMovieExtra>> dmList = new ArrayList<>();
                ArrayList<StkResBeanExtraData<MyStkResMovieExtra>> mhList = new ArrayList<>();
                for (int i = 0; i < suggestList.size(); i++) {
                    if (suggestList.get(i).getUrl().isEmpty()) {
                        mhList.add(suggestList.get(i));
                    } else {
                        dmList.add(suggestList.get(i));
                    }
                }

                // Example: with three stored entries, two of them with a url, dmList gets two and
                // mhList gets one. Kind 0 then shows the two and kind 1 shows the one.
                if (kind == 0) {
                    if (dmList.size() > 0) {
                        suggestAdapter.setList(dmList);
                    } else {
                        return;
                    }
                } else {
                    if (mhList.size() > 0) {
                        suggestAdapter.setList(mhList);
                    } else {
                        return;
                    }
                }
                mDataBinding.suggestList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // A tab switch swaps both tab images to mark the chosen tab and reloads from storage
            // instead of reusing the last split.
            case R.id.ivMH:
                kind = 1;
                mDataBinding.dmView.setImageResource(R.drawable.dmb);
                mDataBinding.mhView.setImageResource(R.drawable.mha);
                getReData();
                break;
            case R.id.ivDM:
                kind = 0;
                mDataBinding.dmView.setImageResource(R.drawable.dma);
                mDataBinding.mhView.setImageResource(R.drawable.mhb);
                getReData();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The detail screen reads the bean from this static field, so the field must be set before
        // startActivity.
        AnimeDesActivity.resBean = suggestAdapter.getItem(position);
        startActivity(AnimeDesActivity.class);
    }
}
