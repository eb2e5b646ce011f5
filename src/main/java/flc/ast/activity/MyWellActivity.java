/*
 * Lists the wallpapers for one tag from the remote resource API in a two-column grid, twelve per
 * page, with pull-to-refresh and load-more, and lets the user mark items as collected. The caller
 * sets the static hashId, WellName and KindNum before starting it. An empty hashId stops initData
 * before any request is made or any refresh listener is attached. Collected items are kept as one
 * JSON list under the "COLLECTION" preferences key and matched to grid items by thumbUrl. isColl
 * marks the loaded items found there, while saveData and delData change the stored list when the
 * collect button is toggled.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.GsonUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.MyPaperAdapter;
import flc.ast.databinding.ActivityMyWellBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import shangze.sdsaf.xfds.R;

import stark.common.api.StkResApi;
import stark.common.basic.utils.SPUtil;
import stark.common.bean.StkResBean;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import callback.ResultCallback;
import com.google.gson.reflect.TypeToken;

public class MyWellActivity extends BaseAc<ActivityMyWellBinding> {

    /**
     * Delay in milliseconds passed to finishRefresh and finishLoadMore. The indicators close this
     * long after the request is sent, not when its result comes back.
     */
    private int refreshTime = 200;
    private MyPaperAdapter paperAdapter;
    /**
     * One-based page index sent to the API. Refresh resets it to 1 and load-more raises it.
     */
    private int page = 1;
    /**
     * Copied into the adapter's layoutMode while the view is built, so callers must set it before
     * this activity starts.
     */
    public static int KindNum = 2;
    public static String WellName = "", hashId = "";

    @Override
    public void initView() {
        mDataBinding.wellList.setLayoutManager(new GridLayoutManager(mContext, 2));
        paperAdapter = new MyPaperAdapter();
        mDataBinding.wellList.setAdapter(paperAdapter);
        paperAdapter.layoutMode = KindNum;
        // Registers the image and the collect button as clickable children, so their taps arrive
        // with their own view ids for the switch below.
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
        if (hashId.isEmpty()) {
            return;
        }
        mDataBinding.wellName.setText(WellName);
        getWellData();

        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page, and because page is no longer 1 the result is
                // appended.
                page++;
                getWellData();
                mDataBinding.refreshLayout.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getWellData();
                mDataBinding.refreshLayout.finishRefresh(refreshTime);
            }
        });
    }

    private void getWellData() {
        // Each request asks for 12 items. Page 1 replaces the adapter data and later pages are
        // appended. A failed call, a null body or an empty page changes nothing, so an empty later
        // page leaves the list as it was.
        StkResApi.getTagResourceList(this, hashId, StkResApi.createParamMap(page, 12), new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> bean) {
                if (success) {
                    if (bean == null) {
                        return;
                    } else {
                        if (bean.size() != 0) {
                            if (page == 1) {
                                paperAdapter.setList(bean);
                            } else {
                                paperAdapter.addData(bean);
                            }
                            // Marks are applied again after every load, so newly loaded items that
                            // match a stored entry show as collected.
                            isColl();
                        }
                    }
                }
            }
        });
    }

    /**
     * Compares every stored entry with every loaded item, so 5 stored and 24 loaded items make 120
     * comparisons. Each thumbUrl match sets selected to true. The method never clears the flag;
     * un-collecting in this screen clears it in the click handler instead.
     */
    private void isColl() {
        String collectListJson = SPUtil.getString(mContext, "COLLECTION", "");
        if (TextUtils.isEmpty(collectListJson)) {
            return;
        }
        Type listType = new TypeToken<List<StkResBean>>() {}.getType();
        List<StkResBean> collectList = GsonUtils.fromJson(collectListJson, listType);
        if (collectList != null && collectList.size() > 0) {
            for (StkResBean pdBean : collectList) {
                for (StkResBean resBean : paperAdapter.getValidData()) {
                    if (resBean.getThumbUrl().equals(pdBean.getThumbUrl())) {
                        resBean.setSelected(true);
                    }
                }
            }
        }
        paperAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the bean, already flagged as selected, to the stored list. If nothing usable is
     * stored, it starts a new one-item list instead.
     */
    private void saveData(StkResBean bean) {
        ArrayList<StkResBean> list = new ArrayList<>();
        bean.setSelected(true);
        list.add(bean);

        String collectListJson = SPUtil.getString(mContext, "COLLECTION", "");
        String newListJson;
        if (!TextUtils.isEmpty(collectListJson)) {
            Type listType = new TypeToken<List<StkResBean>>() {}.getType();
            List<StkResBean> collectList = GsonUtils.fromJson(collectListJson, listType);
            if (collectList != null && collectList.size() > 0) {
                collectList.addAll(list);
                newListJson = GsonUtils.toJson(collectList);
            } else {
                newListJson = GsonUtils.toJson(list);
            }
        } else {
            newListJson = GsonUtils.toJson(list);
        }
        SPUtil.putString(mContext, "COLLECTION", newListJson);
    }

    /**
     * Removes every stored entry whose thumbUrl equals the bean's and writes the list back. If
     * nothing is stored, the preference is left untouched.
     */
    private void delData(StkResBean bean) {
        String collectListJson = SPUtil.getString(mContext, "COLLECTION", "");
        String newListJson;
        if (!TextUtils.isEmpty(collectListJson)) {
            Type listType = new TypeToken<List<StkResBean>>() {}.getType();
            List<StkResBean> collectList = GsonUtils.fromJson(collectListJson, listType);
            if (collectList != null && collectList.size() > 0) {
                for (int i = 0; i < collectList.size(); i++) {
                    if (collectList.get(i).getThumbUrl().equals(bean.getThumbUrl())) {
                        // Stepping back re-checks the element that shifts into index i, so
                        // matching entries in a row all go.
                        collectList.remove(i--);
                    }
                }
            }
            newListJson = GsonUtils.toJson(collectList);
            SPUtil.putString(mContext, "COLLECTION", newListJson);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_my_well;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.ivWellImg:
                WellSetActivity.stkResBean = paperAdapter.getItem(position);
                startActivity(WellSetActivity.class);
                break;
            case R.id.ivWellColl:
                // The item's flag and the stored list are updated together so the collect icon and
                // storage agree. notifyItemChanged then redraws only this cell.
                if (paperAdapter.getItem(position).isSelected()) {
                    paperAdapter.getItem(position).setSelected(false);
                    delData(paperAdapter.getItem(position));
                } else {
                    saveData(paperAdapter.getItem(position));
                    paperAdapter.getItem(position).setSelected(true);
                }
                paperAdapter.notifyItemChanged(position);
                break;
        }
    }
}
