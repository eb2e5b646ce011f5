/*
 * Lists the user's collected items in a two-column grid. They are stored as a Gson-serialized
 * StkResBean list under the SharedPreferences key "COLLECTION". The list is reloaded from storage
 * on every onResume, so changes made while another screen was in front appear on return. Tapping
 * an item's image hands it to WellSetActivity through a static field. Tapping its collect icon
 * removes it from storage by thumbnail URL and reloads the grid.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import com.blankj.utilcode.util.GsonUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.MyPaperAdapter;
import flc.ast.databinding.ActivityMyCollectBinding;

import java.util.List;

import shangze.sdsaf.xfds.R;

import stark.common.basic.utils.SPUtil;
import stark.common.bean.StkResBean;

public class MyCollectActivity extends BaseAc<ActivityMyCollectBinding> {

    private MyPaperAdapter paperAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initView() {
        mDataBinding.collectList.setLayoutManager(new GridLayoutManager(mContext, 2));
        paperAdapter = new MyPaperAdapter();
        mDataBinding.collectList.setAdapter(paperAdapter);
        paperAdapter.layoutMode = 3;
        // Only clicks on these two child views are reported to the child click listener.
        paperAdapter.addChildClickViewIds(R.id.ivWellImg, R.id.ivWellColl);
        paperAdapter.setOnItemClickListener(this);
        paperAdapter.setOnItemChildClickListener(this);

        mDataBinding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Dispatches on the clicked view's id; any id other than the two registered child ids does
        // nothing.
        switch (view.getId()) {
            case R.id.ivWellImg:
                // The static field must be set before WellSetActivity is started.
                WellSetActivity.stkResBean = paperAdapter.getItem(position);
                startActivity(WellSetActivity.class);
                break;
            case R.id.ivWellColl:
                delData(paperAdapter.getItem(position));
                break;
        }
    }

    /**
     * Removes every stored entry whose thumbnail URL matches the given item and writes the list
     * back, then reloads the grid. When nothing is stored, only the reload runs.
     */
    private void delData(StkResBean stkResBean) {
        String collectListJson = SPUtil.getString(mContext, "COLLECTION", "");
        if (!TextUtils.isEmpty(collectListJson)) {
            List<StkResBean> collectList = GsonUtils.fromJson(collectListJson, new TypeToken<List<StkResBean>>() {
            }.getType());
            if (collectList != null && collectList.size() > 0) {
                // The index steps back after each removal, so no entry after a match is skipped.
                for (int i = 0; i < collectList.size(); i++) {
                    if (collectList.get(i).getThumbUrl().equals(stkResBean.getThumbUrl())) {
                        collectList.remove(i--);
                    }
                }
            }
            collectListJson = GsonUtils.toJson(collectList);
            SPUtil.putString(mContext, "COLLECTION", collectListJson);
        }
        getReData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume keeps the grid in line with storage after returning from
        // another screen.
        getReData();
    }

    /**
     * Hides the grid first and shows it only when the stored list has entries. An empty or missing
     * collection therefore leaves it hidden, without clearing the adapter.
     */
    private void getReData() {
        mDataBinding.collectList.setVisibility(View.GONE);
        String collectListJson = SPUtil.getString(mContext, "COLLECTION", "");
        if (!TextUtils.isEmpty(collectListJson)) {
            List<StkResBean> collectList = GsonUtils.fromJson(collectListJson, new TypeToken<List<StkResBean>>() {
            }.getType());
            if (collectList != null && collectList.size() > 0) {
                paperAdapter.setList(collectList);
                mDataBinding.collectList.setVisibility(View.VISIBLE);
            }
        }
    }
}
