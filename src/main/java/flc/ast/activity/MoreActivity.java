/*
 * Shows a two-column grid of resources fetched page by page from a remote tag list, with
 * pull-to-refresh and load-more. The page field drives each request: refresh resets it to 1 and
 * the result replaces the adapter's list, while load-more increments it and the result is
 * appended. Tapping an item opens its url in a web view titled with its name.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.ResultCallback;

import flc.ast.BaseAc;
import flc.ast.adapter.IntroduceAdapter;
import flc.ast.databinding.ActivityMoreBinding;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import shangze.sdsaf.xfds.R;

import stark.common.api.StkResApi;
import stark.common.basic.base.BaseWebviewActivity;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class MoreActivity extends BaseAc<ActivityMoreBinding> {

    private IntroduceAdapter introduceAdapter;
    /**
     * Delay in milliseconds passed to finishRefresh and finishLoadMore.
     */
    private int refreshTime = 200;
    private int page = 1;

    @Override
    public int onCreate() {
        return R.layout.activity_more;
    }

    @Override
    public void initView() {
        mDataBinding.rvMore.setLayoutManager(new GridLayoutManager(mContext, 2));
        introduceAdapter = new IntroduceAdapter();
        mDataBinding.rvMore.setAdapter(introduceAdapter);
        introduceAdapter.setOnItemClickListener(this);

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The first page is requested before the refresh listener is attached, with page still at
        // 1.
        getMoreData();
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request and is not rolled back if that page comes
                // back empty or fails.
                page++;
                getMoreData();
                // The load-more indicator closes after the fixed delay, whenever the request
                // returns.
                mDataBinding.refreshLayout.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback replace the list instead of appending to it.
                page = 1;
                getMoreData();
                mDataBinding.refreshLayout.finishRefresh(refreshTime);
            }
        });
    }

    private void getMoreData() {
        // Requests 10 items for the current page.
        StkResApi.getTagResourceList(this, "http://api.example/api/tag/getTagResourceList/zRLwnaDklB9", StkResApi.createParamMap(page, 10),
                new ResultCallback() {
                    @Override
                    public void onResult(boolean success, String msg, @Nullable Object data) {
                        List list = (List) data;
                        // A failed request or an empty page leaves the adapter unchanged, so a
                        // refresh that returns nothing keeps the previous list.
                        if (success) {
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            // Page is read when the response arrives, so its value at that moment
                            // decides between replace and append.
                            if (page == 1) {
                                introduceAdapter.setList(list);
                            } else {
                                introduceAdapter.addData(list);
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Opens the tapped item's url in BaseWebviewActivity, using its name as the title.
        BaseWebviewActivity.open(mContext, introduceAdapter.getItem(position).getUrl(), introduceAdapter.getItem(position).getName());
    }
}
