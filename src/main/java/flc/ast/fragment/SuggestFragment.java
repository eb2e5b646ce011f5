/*
 * Shows one resource list that two tabs switch between, each tab mapped to a child tag of a fixed
 * parent tag. getData fetches the tags into beanList and loads the tab at kind, which is 0 at
 * start. Tab clicks go through clearView, which resets both tabs, sets kind and sets page to 1
 * before reloading. getSugData requests resources with extra data parsed as MyStkResMovieExtra,
 * and replaces or appends to the shared adapter by page. Tapping an item stores it in a static
 * field of AnimeDesActivity and starts that activity.
 */
package flc.ast.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.ResultCallback;

import flc.ast.activity.AnimeDesActivity;
import flc.ast.activity.MySuggestActivity;
import flc.ast.adapter.SuggestAdapter;
import flc.ast.databinding.FragmentSuggestBinding;
import flc.ast.utils.MyStkResMovieExtra;

import java.util.List;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import shangze.sdsaf.xfds.R;

import stark.common.api.StkApi;
import stark.common.api.StkResApi;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.bean.StkResBeanExtraData;
import stark.common.bean.StkTagResBean;

public class SuggestFragment extends BaseNoModelFragment<FragmentSuggestBinding> {
    
    private SuggestAdapter suggestAdapter;
    /**
     * The selected tab, 0 for tvDM and 1 for tvMH, which is also the index of its tag in beanList.
     */
    private int kind = 0;
    
    private int refreshTime = 200;
    /**
     * The next page to request: 1 means the reply replaces the list, and a higher value means it
     * is appended.
     */
    private int page = 1;
    
    
    /**
     * Null until getData's first successful reply; the refresh handlers and clearView check it
     * before use.
     */
    private List<StkTagResBean> beanList;
    
    
    /**
     * Both tabs share suggestAdapter, so page 1 from either tab replaces what the other tab
     * showed.
     */
    private void getSugData(String hashid) {
        StkResApi.getTagResourceListWithExtraData(this, "http://biteapi.starkos.cn/api/tag/getTagResourceList/" + hashid, StkApi.createParamMap(page, 12), true, MyStkResMovieExtra.class, new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object obj) {
                List<StkResBeanExtraData<MyStkResMovieExtra>> rvInfos = (List<StkResBeanExtraData<MyStkResMovieExtra>>) obj;
                // A failed, null or empty reply returns early and leaves the list as it was.
                if (rvInfos == null || rvInfos.size() <= 0 || !success) {
                    return;
                }
                // For example, after one load more page is 2, so the items are appended.
                if (page == 1) {
                    suggestAdapter.setList(rvInfos);
                } else {
                    suggestAdapter.addData(rvInfos);
                }
                
            }
        });
    }
    
    @Override
    public int onCreate() {
        return R.layout.fragment_suggest;
    }
    
    @Override
    public int getPageType() {
        return 3;
    }
    
    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this.mActivity, mDataBinding.eventContainer);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.container5);
        
        mDataBinding.tvDM.setOnClickListener(this);
        mDataBinding.tvMH.setOnClickListener(this);
        mDataBinding.ivMySuggest.setOnClickListener(this);
    
        // A vertical list whose taps come back to onItemClickCallback.
        mDataBinding.suggestList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        suggestAdapter = new SuggestAdapter();
        mDataBinding.suggestList.setAdapter(suggestAdapter);
        suggestAdapter.setOnItemClickListener(this);
    }
    
    @Override
    public void initData() {
        getData();
        // The refresh layout is wired at once rather than after the tag reply. Before the tags
        // come, a pull only closes the header or footer after refreshTime.
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载更多
                if (beanList != null && beanList.size() > kind) {
                    // page is raised only when a tag exists to fetch, so a pull before the tags
                    // arrive does not skip a page.
                    page++;
                    getSugData(beanList.get(kind).getHashid());
                }
                mDataBinding.refreshLayout.finishLoadMore(refreshTime);
            }
            
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                if (beanList != null && beanList.size() > kind) {
                    getSugData(beanList.get(kind).getHashid());
                }
                mDataBinding.refreshLayout.finishRefresh(refreshTime);
            }
        });
    }
    
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item is put in AnimeDesActivity.resBean before startActivity, so it is in place when
        // that activity starts.
        AnimeDesActivity.resBean = suggestAdapter.getItem(position);
        startActivity(AnimeDesActivity.class);
    }
    
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvDM:
                // Each tab calls clearView first and then styles itself as selected; reversing the
                // order would undo the styling.
                clearView(0);
                mDataBinding.tvDM.setTextColor(Color.parseColor("#B95489"));
                mDataBinding.tvDM.setTextSize(18);
                mDataBinding.dmIndicator.setVisibility(View.VISIBLE);
                break;
            
            case R.id.tvMH:
                clearView(1);
                mDataBinding.tvMH.setTextColor(Color.parseColor("#B95489"));
                mDataBinding.tvMH.setTextSize(18);
                mDataBinding.mhIndicator.setVisibility(View.VISIBLE);
                break;
            
            case R.id.ivMySuggest:
                startActivity(MySuggestActivity.class);
                break;
            
        }
    }
    
    private void getData() {
        // Requests the child tags with paging parameters 0 and 2, and keeps only a successful,
        // non-empty reply.
        StkResApi.getChildTagList(this, "http://biteapi.starkos.cn/api/tag/getChildTagList/v9EgCp0QnG1", StkResApi.createParamMap(0, 2), new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object obj) {
                List<StkTagResBean> list = (List<StkTagResBean>) obj;
                if (success && list != null && list.size() != 0) {
                    beanList = list;
                    if (beanList.size() > kind) {
                        getSugData(beanList.get(kind).getHashid());
                    }
                }
            }
        });
    }
    
    /**
     * Resets both tabs to the faded, size 16 look with indicators hidden, then records the new tab
     * and page 1 before reloading.
     */
    private void clearView(int kind) {
        this.kind = kind;
        page = 1;
        mDataBinding.tvDM.setTextColor(Color.parseColor("#5CB95489"));
        mDataBinding.tvDM.setTextSize(16);
        mDataBinding.dmIndicator.setVisibility(View.INVISIBLE);
        
        mDataBinding.tvMH.setTextColor(Color.parseColor("#5CB95489"));
        mDataBinding.tvMH.setTextSize(16);
        mDataBinding.mhIndicator.setVisibility(View.INVISIBLE);
        // Before the tag list has come the tab only remembers its kind; getData loads it then. A
        // reply without this tab's tag leaves it empty.
        if (beanList != null && beanList.size() > this.kind) {
            getSugData(beanList.get(this.kind).getHashid());
        }
    }
    
}
