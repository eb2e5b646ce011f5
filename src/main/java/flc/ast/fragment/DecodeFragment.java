/*
 * Shows a three-tab browsing screen in which each tab lists the resources of one child tag of a
 * fixed parent tag. The child tags are fetched once into beanList, and the tab index kind (0, 1 or
 * 2) picks the tag at that position; kind starts at 1. Tab clicks go through clearView, which
 * resets every tab, stores kind, sets page to 1 and requests that page, and the caller then
 * highlights the chosen tab. getDecodeData1 sends each reply to the adapter of the tab it was
 * asked for. Pull to refresh reloads page 1, and pull up asks for the next page.
 */
package flc.ast.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.ResultCallback;

import flc.ast.activity.SearchActivity;
import flc.ast.adapter.MyHotAdapter;
import flc.ast.adapter.MyLikeAdapter;
import flc.ast.adapter.MyNewsAdapter;
import flc.ast.databinding.FragmentDecodeBinding;

import java.util.List;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import shangze.sdsaf.xfds.R;

import stark.common.api.StkResApi;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StatusBarUtils;
import stark.common.bean.StkResBean;
import stark.common.bean.StkTagResBean;

public class DecodeFragment extends BaseNoModelFragment<FragmentDecodeBinding> {
    
    /**
     * There is one adapter per tab: like is tab 0, hot is tab 1 and news is tab 2, matching the
     * cases in getDecodeData1 and onClickCallback.
     */
    private MyHotAdapter hotAdapter;
    private MyLikeAdapter likeAdapter;
    private MyNewsAdapter newsAdapter;
  /**
   * Milliseconds before the refresh header or footer is closed after a pull, whether or not the
   * reply has come.
   */
  int refreshTime = 200;
  /**
   * The current tab's next page to request: 1 means the reply replaces the list, and a higher
   * value means it is appended. It is reset to 1 on each tab switch and each pull to refresh.
   */
  int page = 1;
    
    /**
     * Index of the selected tab and of its tag in beanList. It starts at 1, so the hot tab's tag
     * is loaded first.
     */
    int kind = 1;
    
    List<StkTagResBean> beanList;
    
    /**
     * Puts every tab in the unselected look, with the text color at alpha 5C, size 16 and the
     * indicator hidden, and hides all three lists. It then switches to the given tab and reloads
     * that tab's first page. The caller restyles the chosen tab afterwards; calling this after
     * that styling would undo it.
     */
    private void clearView(int kind) {
        mDataBinding.hotTab.setTextColor(Color.parseColor("#5CB95489"));
        mDataBinding.hotTab.setTextSize(16);
        mDataBinding.hotIndicator.setVisibility(View.INVISIBLE);
        
        mDataBinding.likeTab.setTextColor(Color.parseColor("#5CB95489"));
        mDataBinding.likeTab.setTextSize(16);
        mDataBinding.likeIndicator.setVisibility(View.INVISIBLE);
        
        mDataBinding.newsTab.setTextColor(Color.parseColor("#5CB95489"));
        mDataBinding.newsTab.setTextSize(16);
        mDataBinding.newsIndicator.setVisibility(View.INVISIBLE);
        
        mDataBinding.newsList.setVisibility(View.GONE);
        mDataBinding.likeList.setVisibility(View.GONE);
        mDataBinding.hotList.setVisibility(View.GONE);
        // kind and page are set before the fetch because getDecodeData1 reads both, to build the
        // request and to route its reply.
        this.kind = kind;
        page = 1;
        // Before the tags arrive, the tab switches but nothing is requested, and its list keeps
        // whatever it held.
        if (beanList == null || beanList.size() <= this.kind) {
            return;
        }
        getDecodeData1(beanList.get(this.kind).getHashid());
        
    }
    
    /**
     * Stores the tags, loads the current tab and wires up the refresh layout only on a successful,
     * non-empty reply. Until then, pulls have no listener.
     */
    private void getData() {
        StkResApi.getChildTagList(this, "http://biteapi.starkos.cn/api/tag/getChildTagList/lZ58vWW0H3w", StkResApi.createParamMap(0, 5), new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object obj) {
                List<StkTagResBean> list = (List<StkTagResBean>) obj;
                if (success && list != null && list.size() != 0) {
                    beanList = list;
                    // Each tab reads the tag at its own index; a shorter reply leaves the others empty.
                    if (beanList.size() > kind) {
                        getDecodeData1(beanList.get(kind).getHashid());
                    }
                    mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
                    mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
                    mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                        @Override
                        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                            //上拉加载更多
                            if (beanList.size() > kind) {
                                // Load more asks for the following page. For example, after the
                                // first page, page becomes 2 and the reply is appended.
                                page++;
                                getDecodeData1(beanList.get(kind).getHashid());
                            }
                            mDataBinding.refreshLayout.finishLoadMore(refreshTime);
                        }
                        
                        @Override
                        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                            //下拉刷新
                            page = 1;
                            if (beanList.size() > kind) {
                                getDecodeData1(beanList.get(kind).getHashid());
                            }
                            mDataBinding.refreshLayout.finishRefresh(refreshTime);
                        }
                    });
                }
            }
        });
        
        //获取标签分类列表

    }
    
    /**
     * Requests resources of the tag with the given hashid, using paging parameters built from page
     * and 6.
     */
    final void getDecodeData1(String hashid) {
        // The answer goes to the tab and page it was asked for, even if the user moved on since.
        final int askedKind = kind, askedPage = page;
        StkResApi.getTagResourceList(this, "http://biteapi.starkos.cn/api/tag/getTagResourceList/" + hashid, StkResApi.createParamMap(page, 6), new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object obj) {
                List<StkResBean> list = (List<StkResBean>) obj;
                // A failed, null or empty reply changes nothing, so a refresh that returns nothing
                // keeps the old items.
                if (list != null && list.size() != 0 && success) {
                    // Page 1 replaces the tab's items and any later page appends to them. A kind
                    // outside 0 to 2 matches no case, and the reply is dropped.
                    switch (askedKind) {
                        case 0:
                            if (askedPage == 1) {
                                likeAdapter.setList(list);
                            } else {
                                likeAdapter.addData(list);
                            }
                            break;
                        case 1:
                            if (askedPage == 1) {
                                hotAdapter.setList(list);
                            } else {
                                hotAdapter.addData(list);
                            }
                            break;
                        case 2:
                            if (askedPage == 1) {
                                newsAdapter.setList(list);
                            } else {
                                newsAdapter.addData(list);
                            }
                            break;
                    }
                }
            }
        });
        //获取标签资源列表
    }
    
    @Override
    public int onCreate() {
        return R.layout.fragment_decode;
    }
    
    @Override
    public int getPageType() {
        return 1;
    }
    
    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this.mActivity, mDataBinding.eventContainer);
        StatusBarUtils.setStatusBarTranslate(mActivity, 16);
        // The fragment itself takes these clicks, and they arrive in onClickCallback.
        mDataBinding.searchIcon.setOnClickListener(this);
        mDataBinding.likeTab.setOnClickListener(this);
        mDataBinding.hotTab.setOnClickListener(this);
        mDataBinding.newsTab.setOnClickListener(this);
        // Like and news are vertical lists and hot is a two-column grid. Each adapter reports item
        // taps to onItemClickCallback, and the getDecodeData1 replies write into these adapters.
        mDataBinding.likeList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        likeAdapter = new MyLikeAdapter();
        mDataBinding.likeList.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener(this);
        mDataBinding.hotList.setLayoutManager(new GridLayoutManager(mContext, 2));
        hotAdapter = new MyHotAdapter();
        mDataBinding.hotList.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(this);
        mDataBinding.newsList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        newsAdapter = new MyNewsAdapter();
        mDataBinding.newsList.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(this);
    }
    
    @Override
    public void initData() {
        // Only the tag list is requested here; the first tab's items follow from its reply.
        getData();
    }
    
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        //通用webview点击事件
        if (adapter == likeAdapter) {
            // The tapped adapter is matched by identity to read its item at position. That item's
            // URL and name then open in the shared web view screen.
            BaseWebviewActivity.open(mContext, likeAdapter.getItem(position).getUrl(), likeAdapter.getItem(position).getName());
        } else if (adapter == hotAdapter) {
            BaseWebviewActivity.open(mContext, hotAdapter.getItem(position).getUrl(), hotAdapter.getItem(position).getName());
        } else if (adapter == newsAdapter) {
            BaseWebviewActivity.open(mContext, newsAdapter.getItem(position).getUrl(), newsAdapter.getItem(position).getName());
        }
    }
    
    @Override
    public void onClickCallback(View v) {
        // Each tab case first calls clearView with its index, then gives that tab the selected
        // look: full color, size 18, and its indicator and list shown.
        switch (v.getId()) {
            case R.id.ivSearch:
                startActivity(SearchActivity.class);
                break;
            case R.id.tvLike:
                clearView(0);
                mDataBinding.likeTab.setTextColor(Color.parseColor("#B95489"));
                mDataBinding.likeTab.setTextSize(18);
                mDataBinding.likeIndicator.setVisibility(View.VISIBLE);
                mDataBinding.likeList.setVisibility(View.VISIBLE);
                break;
            case R.id.tvHot:
                clearView(1);
                mDataBinding.hotTab.setTextColor(Color.parseColor("#B95489"));
                mDataBinding.hotTab.setTextSize(18);
                mDataBinding.hotIndicator.setVisibility(View.VISIBLE);
                mDataBinding.hotList.setVisibility(View.VISIBLE);
                break;
            case R.id.tvNews:
                clearView(2);
                mDataBinding.newsTab.setTextColor(Color.parseColor("#B95489"));
                mDataBinding.newsTab.setTextSize(18);
                mDataBinding.newsIndicator.setVisibility(View.VISIBLE);
                mDataBinding.newsList.setVisibility(View.VISIBLE);
                break;
            
        }
    }
}
