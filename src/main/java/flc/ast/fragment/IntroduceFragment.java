/*
 * Shows a banner above a three-column grid, both filled from child tags of one fixed parent tag.
 * getData fetches the child tags. The first feeds the banner through getStrDaily and the second
 * feeds the grid through getListData, which pages with page: refresh resets it to 1 and replaces
 * the grid, while load more raises it and appends. Tapping a banner or grid item opens its URL in
 * the web view screen.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.ResultCallback;

import flc.ast.activity.MoreActivity;
import flc.ast.activity.SearchActivity;
import flc.ast.adapter.IntroduceAdapter;
import flc.ast.adapter.MyBannerAdapter;
import flc.ast.databinding.FragmentIntroduceBinding;

import java.util.List;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import shangze.sdsaf.xfds.R;

import stark.common.api.StkApi;
import stark.common.api.StkResApi;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.basic.event.EventStatProxy;
import stark.common.bean.StkResBean;
import stark.common.bean.StkTagResBean;

public class IntroduceFragment extends BaseNoModelFragment<FragmentIntroduceBinding> {
    
    private IntroduceAdapter introduceAdapter;
    /**
     * Milliseconds before the refresh header or footer is closed, regardless of the reply.
     */
    int refreshTime = 200;
    /**
     * The grid page to request: 1 means the reply replaces the grid, and a higher value means it
     * is appended.
     */
    int page = 1;
  
    
    /**
     * The refresh listener is attached only after a successful tag reply, and it keeps that
     * reply's list, so every later pull reuses the same second tag.
     */
    private void getData() {
        StkResApi.getChildTagList(this, "http://biteapi.starkos.cn/api/tag/getChildTagList/8Zf2rVv5jxY", StkResApi.createParamMap(0, 2), new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object obj) {
                List<StkTagResBean> list = (List<StkTagResBean>) obj;
                if (success && list != null && list.size() != 0) {
                    // Index 0 is the banner's tag and index 1 is the grid's.
                    getStrDaily(list.get(0).getHashid());
                    getListData(list.get(1).getHashid());
                    mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
                    mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
                    mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                        @Override
                        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                            //上拉加载
                            page++;
                            // page is raised before the request, so the reply counts as a later
                            // page and is appended.
                            getListData(list.get(1).getHashid());
                            mDataBinding.refreshLayout.finishLoadMore(refreshTime);
                        }
                        
                        @Override
                        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                            //下拉刷新
                            page = 1;
                            getListData(list.get(1).getHashid());
                            mDataBinding.refreshLayout.finishRefresh(refreshTime);
                        }
                    });
                }
            }
        });
    }
    
    final void getListData(String hashId) {
        StkResApi.getTagResourceList(this, "http://biteapi.starkos.cn/api/tag/getTagResourceList/" + hashId, StkResApi.createParamMap(page, 12), true, new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object obj) {
                List<StkResBean> beanList = (List<StkResBean>) obj;
                if (beanList != null && beanList.size() != 0 && success) {
                    // Only a successful, non-empty reply is used, and page decides whether it
                    // replaces or extends the grid.
                    if (page == 1) {
                        introduceAdapter.setList(beanList);
                    } else {
                        introduceAdapter.addData(beanList);
                    }
                }
            }
        });
    }
    
    private void getStrDaily(String hashId) {
        // Fetches the banner items with the fixed paging parameters 0 and 4, so the banner never
        // pages.
        StkResApi.getTagResourceList(this, "http://biteapi.starkos.cn/api/tag/getTagResourceList/" + hashId, StkApi.createParamMap(0, 4), new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object obj) {
                List<StkResBean> list = (List<StkResBean>) obj;
                if (success && list != null && list.size() != 0) {
                    // The click handler finds the tapped item by position in the same list the
                    // adapter was built from, and start() sets the banner going.
                    mDataBinding.myBanner.setAdapter(new MyBannerAdapter(list, mContext));
                    mDataBinding.myBanner.setOnBannerListener((data, position) ->
                            BaseWebviewActivity.open(mContext, list.get(position).getUrl(), list.get(position).getName()));
                    mDataBinding.myBanner.start();
                }
            }
            
        });
    }
    
    @Override
    public int onCreate() {
        return R.layout.fragment_introduce;
    }
    
    @Override
    public int getPageType() {
        return 4;
    }
    
    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this.mActivity, mDataBinding.eventContainer);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.container5);
        
        mDataBinding.searchLayout.setOnClickListener(this);
        mDataBinding.moreText.setOnClickListener(this);
        
        // A three-column grid whose taps go to onItemClickCallback.
        mDataBinding.introList.setLayoutManager(new GridLayoutManager(mContext, 3));
        introduceAdapter = new IntroduceAdapter();
        mDataBinding.introList.setAdapter(introduceAdapter);
        introduceAdapter.setOnItemClickListener(this);
    }
    
    @Override
    public void initData() {
        getData();
    }
    
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only one adapter reports taps here, so the adapter argument is not checked.
        BaseWebviewActivity.open(mContext, introduceAdapter.getItem(position).getUrl(), introduceAdapter.getItem(position).getName());
    }
    
    @Override
    public void onClickCallback(View v) {
        // Search and more each open their activity, and any other id is ignored.
        switch (v.getId()) {
            case R.id.ivSearch:
                startActivity(SearchActivity.class);
                break;
            
            case R.id.tvMore:
                startActivity(MoreActivity.class);
                break;
            
        }
    }
}
