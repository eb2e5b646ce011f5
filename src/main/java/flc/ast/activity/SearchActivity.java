/*
 * Lets the user look up resources by name: the search button trims the typed keyword, fetches a
 * tag resource list through StkResApi, and keeps only the beans whose names contain the keyword.
 * The callback fills two lists in step: the matching beans go into searchList and their names go
 * to MyNameAdapter. A row tap reads searchList at the tapped position, so the two lists must keep
 * the same order and length. initData loads nothing, so the list stays empty until a search
 * succeeds.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.ResultCallback;

import flc.ast.BaseAc;
import flc.ast.adapter.MyNameAdapter;
import flc.ast.databinding.ActivitySearchBinding;

import java.util.ArrayList;
import java.util.List;

import shangze.sdsaf.xfds.R;

import stark.common.api.StkResApi;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.bean.StkResBean;

/**
 * Searches the names of the More list's resources for a keyword; a tapped name opens its page.
 */
public class SearchActivity extends BaseAc<ActivitySearchBinding> {

    /**
     * Created in initView, so it is null before that runs; each successful search replaces its
     * whole list.
     */
    private MyNameAdapter nameAdapter;
    /**
     * The resources whose names are shown, in the order of the list rows.
     */
    private List<StkResBean> searchList = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        mDataBinding.rvSearch.setLayoutManager(new LinearLayoutManager(mContext));
        nameAdapter = new MyNameAdapter();
        mDataBinding.rvSearch.setAdapter(nameAdapter);
        // Row taps arrive in onItemClickCallback below.
        nameAdapter.setOnItemClickListener(this);

        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvSearch.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSearch:
                search();
                break;
        }
    }

    private void search() {
        // Trimmed, so "  sea " searches for "sea"; an entry of only spaces counts as empty and
        // sends no request.
        String keyword = mDataBinding.etSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastUtils.showShort(getString(R.string.search_empty_tips));
            return;
        }
        // One large page of the More list's tag, filtered here by name.
        StkResApi.getTagResourceList(this, "http://biteapi.starkos.cn/api/tag/getTagResourceList/zRLwnaDklB9", StkResApi.createParamMap(1, 100),
                new ResultCallback<List<StkResBean>>() {
                    @Override
                    public void onResult(boolean success, String msg, @Nullable List<StkResBean> data) {
                        // On failure the server message is shown and the previous results stay on
                        // screen.
                        if (!success) {
                            ToastUtils.showShort(msg);
                            return;
                        }
                        List<StkResBean> found = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        if (data != null) {
                            for (StkResBean bean : data) {
                                // String.contains is case-sensitive: keyword "sea" matches "Deep
                                // sea" but not "Sea King"; beans with a null name are skipped.
                                if (bean.getName() != null && bean.getName().contains(keyword)) {
                                    found.add(bean);
                                    names.add(bean.getName());
                                }
                            }
                        }
                        // searchList is set before the adapter is refreshed, so a tap on any new
                        // row indexes the matching list.
                        searchList = found;
                        nameAdapter.setList(names);
                        // With zero matches the list is still cleared before the toast shows.
                        if (found.isEmpty()) {
                            ToastUtils.showShort(getString(R.string.search_no_result));
                        }
                    }
                });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position is valid here because a bean and its name were added to their lists in the same
        // loop step.
        StkResBean bean = searchList.get(position);
        BaseWebviewActivity.open(mContext, bean.getUrl(), bean.getName());
    }
}
