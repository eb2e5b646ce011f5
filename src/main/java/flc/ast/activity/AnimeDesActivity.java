/*
 * Shows the details of one item passed in through the static resBean field and lets the user mark
 * it as recommended or not recommended. The two choices are kept in SharedPreferences under
 * "MySuggest" and "NotSuggest" as Gson-serialized lists, with items matched by thumbnail URL. In
 * initData the stored lists set the starting state in isSuggest and the icons. After that, each
 * click updates the icons, appends the item to one list and removes it from the other. The screen
 * also fills in text, a cover image and a horizontal picture strip, shares the item's link, and
 * expands or collapses the description.
 */
package flc.ast.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import com.blankj.utilcode.util.GsonUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.MyPicAdapter;
import flc.ast.databinding.ActivityAnimeDesBinding;
import flc.ast.utils.MyStkResMovieExtra;

import java.util.ArrayList;
import java.util.List;

import shangze.sdsaf.xfds.R;

import stark.common.basic.utils.SPUtil;
import stark.common.bean.StkResBeanExtraData;

public class AnimeDesActivity extends BaseAc<ActivityAnimeDesBinding> {

    /**
     * Must be set by the caller before this activity starts; initData does nothing when it is
     * null.
     */
    public static StkResBeanExtraData<MyStkResMovieExtra> resBean;
    private MyPicAdapter picAdapter;
    /**
     * True while the full description is shown instead of the short one; flipped by the llDesLook
     * click.
     */
    private boolean isLook = false;
    /**
     * 0 means the item is in neither list, 1 means recommended (in "MySuggest") and 2 means not
     * recommended (in "NotSuggest"). The click handlers read it to skip saves that would repeat
     * the current state.
     */
    private int isSuggest = 0;

    /**
     * Removes every stored entry whose thumbnail URL equals the current item's and writes the list
     * back; when nothing is stored yet, nothing is written.
     */
    private void DelNotSuggest() {//从不推荐列表中去掉
        String notData = SPUtil.getString(mContext, "NotSuggest", "");
        if (!TextUtils.isEmpty(notData)) {
            List<StkResBeanExtraData<MyStkResMovieExtra>> myDatas = GsonUtils.fromJson(notData, new TypeToken<List<StkResBeanExtraData<MyStkResMovieExtra>>>() {
            }.getType());
            if (myDatas != null && myDatas.size() > 0) {
                // Removing by index shifts later items left, so the index steps back to check the
                // entry that moved into place.
                for (int i = 0; i < myDatas.size(); i++) {
                    if (myDatas.get(i).getThumbUrl().equals(resBean.getThumbUrl())) {
                        myDatas.remove(i--);
                    }
                }
            }
            // The list is written back even when no entry matched.
            String datas = GsonUtils.toJson(myDatas);
            SPUtil.putString(mContext, "NotSuggest", datas);
        }
    }

    /**
     * Removes the current item from "MySuggest", using the same match rule and removal loop as
     * DelNotSuggest.
     */
    private void DelMySuggest() {//打开不喜欢要从喜欢去掉
        String notData = SPUtil.getString(mContext, "MySuggest", "");
        if (!TextUtils.isEmpty(notData)) {
            List<StkResBeanExtraData<MyStkResMovieExtra>> myDatas = GsonUtils.fromJson(notData, new TypeToken<List<StkResBeanExtraData<MyStkResMovieExtra>>>() {
            }.getType());
            if (myDatas != null && myDatas.size() > 0) {
                for (int i = 0; i < myDatas.size(); i++) {
                    if (myDatas.get(i).getThumbUrl().equals(resBean.getThumbUrl())) {
                        myDatas.remove(i--);
                    }
                }
            }
            String datas = GsonUtils.toJson(myDatas);
            SPUtil.putString(mContext, "MySuggest", datas);
        }
    }

    /**
     * Appends the current item to the end of "MySuggest". If nothing is stored, or the stored text
     * parses to null or an empty list, the saved list holds only this item. It does not look for
     * an existing entry; the click handlers call it only when isSuggest is not already 1.
     */
    private void SaveMySuggest() {//加入推荐列表末尾
        List<StkResBeanExtraData<MyStkResMovieExtra>> mData = new ArrayList<>();
        // Marks the shared bean itself as selected before serializing it, so the stored copy
        // carries the flag as well.
        resBean.setSelected(true);
        mData.add(resBean);
        String collectListJson = SPUtil.getString(mContext, "MySuggest", "");
        if (!TextUtils.isEmpty(collectListJson)) {
            List<StkResBeanExtraData<MyStkResMovieExtra>> collectList = GsonUtils.fromJson(collectListJson, new TypeToken<List<StkResBeanExtraData<MyStkResMovieExtra>>>() {
            }.getType());
            if (collectList != null && collectList.size() > 0) {
                collectList.addAll(mData);
                collectListJson = GsonUtils.toJson(collectList);
            } else {
                collectListJson = GsonUtils.toJson(mData);
            }
        } else {
            collectListJson = GsonUtils.toJson(mData);
        }
        SPUtil.putString(mContext, "MySuggest", collectListJson);
    }

    /**
     * Works like SaveMySuggest but for the "NotSuggest" key; it is only called when isSuggest is
     * not already 2.
     */
    private void SaveNotSuggest() {//加入不推荐列表末尾
        List<StkResBeanExtraData<MyStkResMovieExtra>> mData = new ArrayList<>();
        resBean.setSelected(true);
        mData.add(resBean);
        String hateListJson = SPUtil.getString(mContext, "NotSuggest", "");
        if (!TextUtils.isEmpty(hateListJson)) {
            List<StkResBeanExtraData<MyStkResMovieExtra>> hateList = GsonUtils.fromJson(hateListJson, new TypeToken<List<StkResBeanExtraData<MyStkResMovieExtra>>>() {
            }.getType());
            if (hateList != null && hateList.size() > 0) {
                hateList.addAll(mData);
                hateListJson = GsonUtils.toJson(hateList);
            } else {
                hateListJson = GsonUtils.toJson(mData);
            }
        } else {
            hateListJson = GsonUtils.toJson(mData);
        }
        SPUtil.putString(mContext, "NotSuggest", hateListJson);
    }

    /**
     * Sets isSuggest to 1 and shows the recommended icons when any entry in "MySuggest" has the
     * item's thumbnail URL; without a match it leaves the state and icons as they were.
     */
    private void isMySuggest() {//判断是否喜欢
        String notData = SPUtil.getString(mContext, "MySuggest", "");
        if (TextUtils.isEmpty(notData)) {
            return;
        }
        List<StkResBeanExtraData<MyStkResMovieExtra>> myDatas = GsonUtils.fromJson(notData, new TypeToken<List<StkResBeanExtraData<MyStkResMovieExtra>>>() {
        }.getType());
        if (myDatas != null && myDatas.size() > 0) {
            for (StkResBeanExtraData<MyStkResMovieExtra> stkResBeanExtraData : myDatas) {
                if (resBean.getThumbUrl().equals(stkResBeanExtraData.getThumbUrl())) {
                    isSuggest = 1;
                    mDataBinding.ivDesSuggest.setImageResource(R.drawable.dj_ytj);
                    mDataBinding.ivNoSuggest.setBackgroundResource(R.drawable.dj_tbbtj);
                    mDataBinding.ivYesSuggest.setBackgroundResource(R.drawable.dj_tbytj);
                }
            }
        }
    }

    /**
     * Runs the same check against "NotSuggest", setting isSuggest to 2 and showing the
     * not-recommended icons.
     */
    private void isNotSuggest() {//判断是否不喜欢
        String notData = SPUtil.getString(mContext, "NotSuggest", "");
        if (TextUtils.isEmpty(notData)) {
            return;
        }
        List<StkResBeanExtraData<MyStkResMovieExtra>> myDatas = GsonUtils.fromJson(notData, new TypeToken<List<StkResBeanExtraData<MyStkResMovieExtra>>>() {
        }.getType());
        if (myDatas != null && myDatas.size() > 0) {
            for (StkResBeanExtraData<MyStkResMovieExtra> stkResBeanExtraData : myDatas) {
                if (resBean.getThumbUrl().equals(stkResBeanExtraData.getThumbUrl())) {
                    isSuggest = 2;
                    mDataBinding.ivDesSuggest.setImageResource(R.drawable.dj_tj);
                    mDataBinding.ivNoSuggest.setBackgroundResource(R.drawable.dj_btj);
                    mDataBinding.ivYesSuggest.setBackgroundResource(R.drawable.dj_tbtj);
                }
            }
        }
    }

    /**
     * Opens the system share chooser with the given text as a plain-text extra.
     */
    private void shareUrl(String url) {//分享
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    @Override
    public int onCreate() {
        return R.layout.activity_anime_des;
    }

    @Override
    public void initView() {
        // The picture strip scrolls horizontally.
        mDataBinding.rvDesPic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        picAdapter = new MyPicAdapter();
        mDataBinding.rvDesPic.setAdapter(picAdapter);

        mDataBinding.ivDesBack.setOnClickListener(this);
        mDataBinding.ivDesShave.setOnClickListener(this);
        mDataBinding.ivDesSuggest.setOnClickListener(this);
        mDataBinding.llDesLook.setOnClickListener(this);
        mDataBinding.ivNoSuggest.setOnClickListener(this);
        mDataBinding.ivYesSuggest.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (resBean == null) return;
        // Reset before the checks, so the state stays 0 when neither stored list contains the
        // item.
        isSuggest = 0;
        // isMySuggest runs second, so if the item is in both lists the recommended state and icons
        // win.
        isNotSuggest();
        isMySuggest();
        mDataBinding.tvDesTitle.setText(resBean.getName());
        mDataBinding.tvDesName.setText(resBean.getName());
        Glide.with(mContext).load(resBean.getThumbUrl()).into(mDataBinding.ivDesImg);
        // The score shown is the id modulo 9; for example, id 23 gives 5, so non-negative ids give
        // 0 to 8.
        mDataBinding.tvDesScore.setText(String.format(getString(R.string.score), resBean.getId() % 9));
        mDataBinding.tvDesAuthor.setText(String.format(getString(R.string.Author), resBean.getActor()));
        String tagsString = "";
        int startIndex = 0;
        // With more than two tags the first two are skipped; with two or fewer, all are shown. For
        // example, [a, b, c, d] builds "c·d·" and [a, b] builds "a·b·".
        if (resBean.getTagNameList().size() > 2) {
            startIndex = 2;
        }
        for (int i = startIndex; i < resBean.getTagNameList().size(); i++) {
            tagsString += resBean.getTagNameList().get(i) + "·";
        }
        // Drops the trailing separator, so "c·d·" becomes "c·d"; an empty tag list gives an empty
        // type.
        mDataBinding.tvDesType.setText(String.format(getString(R.string.Type), tagsString.isEmpty() ? "" : tagsString.substring(0, tagsString.length() - 1)));
        mDataBinding.tvDesShortDesc.setText(resBean.getDesc());
        // Both views hold the same text; the llDesLook click switches which one is visible.
        mDataBinding.tvDesAllDesc.setText(resBean.getDesc());

        // Either extra list can fill the strip. When both are present, the actor images replace
        // the cutscene images and the title becomes People.
        if (resBean.getExtraData().imageList != null) {
            mDataBinding.tvDesPicTitle.setText(R.string.Cutscene);
            picAdapter.setList(resBean.getExtraData().imageList);
        }
        if (resBean.getExtraData().actorList != null) {
            mDataBinding.tvDesPicTitle.setText(R.string.People);
            List<String> list = new ArrayList<>();
            // Only each actor's image goes into the strip.
            for (int i = 0; i < resBean.getExtraData().actorList.size(); i++) {
                list.add(resBean.getExtraData().actorList.get(i).getImg());
            }
            picAdapter.setList(list);
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivDesBack:
                finish();
                break;
            case R.id.ivDesShave:
                // Shares the item's url, or the thumbnail URL when the url is empty.
                shareUrl(resBean.getUrl().isEmpty() ? resBean.getThumbUrl() : resBean.getUrl());
                break;
            case R.id.ivDesSuggest:
                // toggles between recommended and not recommended
                if (isSuggest == 1) {
                    // From state 1 the item moves to the not-recommended list.
                    isSuggest = 2;
                    mDataBinding.ivDesSuggest.setImageResource(R.drawable.dj_tj);
                    mDataBinding.ivNoSuggest.setBackgroundResource(R.drawable.dj_btj);
                    mDataBinding.ivYesSuggest.setBackgroundResource(R.drawable.dj_tbtj);
                    SaveNotSuggest();
                    DelMySuggest();
                } else {
                    // States 0 and 2 both lead here, so the first tap on an item that is in
                    // neither list recommends it.
                    isSuggest = 1;
                    mDataBinding.ivDesSuggest.setImageResource(R.drawable.dj_ytj);
                    mDataBinding.ivNoSuggest.setBackgroundResource(R.drawable.dj_tbbtj);
                    mDataBinding.ivYesSuggest.setBackgroundResource(R.drawable.dj_tbytj);
                    SaveMySuggest();
                    DelNotSuggest();
                }
                break;
            case R.id.ivYesSuggest:
                // Returning when the item is already recommended keeps SaveMySuggest from
                // appending a duplicate entry.
                if (isSuggest == 1) {
                    return;
                }
                isSuggest = 1;
                mDataBinding.ivDesSuggest.setImageResource(R.drawable.dj_ytj);
                mDataBinding.ivNoSuggest.setBackgroundResource(R.drawable.dj_tbbtj);
                mDataBinding.ivYesSuggest.setBackgroundResource(R.drawable.dj_tbytj);
                SaveMySuggest();
                DelNotSuggest();
                break;
            case R.id.ivNoSuggest:
                // The same guard for the not-recommended state, protecting "NotSuggest" from
                // duplicates.
                if (isSuggest == 2) {
                    return;
                }
                isSuggest = 2;
                mDataBinding.ivDesSuggest.setImageResource(R.drawable.dj_tj);
                mDataBinding.ivNoSuggest.setBackgroundResource(R.drawable.dj_btj);
                mDataBinding.ivYesSuggest.setBackgroundResource(R.drawable.dj_tbtj);
                SaveNotSuggest();
                DelMySuggest();
                break;
            case R.id.llDesLook:
                // Collapses back to the short description and swaps the toggle icon.
                if (isLook) {
                    isLook = false;
                    mDataBinding.tvDesShortDesc.setVisibility(View.VISIBLE);
                    mDataBinding.tvDesAllDesc.setVisibility(View.GONE);
                    mDataBinding.ivDesLook.setImageResource(R.drawable.ckqb);
                } else {
                    isLook = true;
                    mDataBinding.tvDesShortDesc.setVisibility(View.GONE);
                    mDataBinding.tvDesAllDesc.setVisibility(View.VISIBLE);
                    mDataBinding.ivDesLook.setImageResource(R.drawable.ckqb2);
                }
                break;
        }
    }
}
