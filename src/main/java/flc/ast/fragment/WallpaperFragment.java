/*
 * Shows the wallpaper home page, loads a list of child tags once when data setup runs, and sends
 * clicks on its views to other screens. Collection, paint records and drawing open their
 * activities directly. The premium link and the three category images open MyWellActivity instead.
 * The category images use tags 0, 1 and 2 of the loaded list, so each one does nothing until the
 * reply holds enough tags. gotoMyWell passes the chosen page to MyWellActivity through that
 * activity's static fields, which it sets just before starting it.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.Nullable;

import flc.ast.activity.DrawActivity;
import flc.ast.activity.MyCollectActivity;
import flc.ast.activity.MyWellActivity;
import flc.ast.activity.PaintRecordActivity;
import flc.ast.databinding.FragmentWallpaperBinding;

import java.util.List;

import shangze.sdsaf.xfds.R;

import stark.common.api.StkResApi;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.bean.StkTagResBean;

public class WallpaperFragment extends BaseNoModelFragment<FragmentWallpaperBinding> {

    /**
     * Stays null until a reply succeeds with at least one tag, and is then replaced whole. A
     * failed or empty reply keeps whatever list was stored before.
     */
    private List<StkTagResBean> beanList;

    @Override
    public int onCreate() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    public int getPageType() {
        return 2;
    }

    private void getData() {
        // Until this callback stores a list, beanList stays null and the three category images
        // ignore clicks.
        StkResApi.getChildTagList(this, "http://res.example/api/tag/getChildTagList/uX5ebK31JHG", StkResApi.createParamMap(0, 5), new callback.ResultCallback() {
            @Override
            public void onResult(boolean isSuc, String msg, @Nullable Object obj) {
                // The cast is unchecked, and a null obj passes it, so the guard below must test
                // for null before size() is read.
                List<StkTagResBean> resBeanList = (List<StkTagResBean>) obj;
                if (!isSuc || resBeanList == null || resBeanList.size() == 0) {
                    return;
                }
                beanList = resBeanList;
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.container);
        // Each of these seven ids has a matching case in onClickCallback; a view added here
        // without a case there would do nothing on click.
        mDataBinding.ivMyCollect.setOnClickListener(this);
        mDataBinding.tvWellMore.setOnClickListener(this);
        mDataBinding.ivClassics.setOnClickListener(this);
        mDataBinding.ivCute.setOnClickListener(this);
        mDataBinding.ivAnime.setOnClickListener(this);
        mDataBinding.ivDraw.setOnClickListener(this);
        mDataBinding.llPaintRecords.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        // The three category images use the defaults as the page kind, and only the premium link
        // sets kind 3. The empty strings never reach gotoMyWell, because every path assigns them
        // before calling it.
        String hashId = "";
        int kindNum = 2;
        String wellName = "";
        switch (v.getId()) {
            case R.id.ivMyCollect:
                startActivity(MyCollectActivity.class);
                break;
            case R.id.tvWellMore:
                hashId = "http://res.example/api/tag/getTagResourceList/X799V01QZs6";
                wellName = getString(R.string.PremiumWallpaper);
                kindNum = 3;
                gotoMyWell(hashId, wellName, kindNum);
                break;
            case R.id.llPaintRecords:
                startActivity(PaintRecordActivity.class);
                break;
            case R.id.ivClassics:
                // The category images need 1, 2 and 3 tags. For example, a reply with two tags
                // enables Classics and Cute, while Anime stays inert.
                if (beanList != null && !beanList.isEmpty()) {
                    hashId = "http://res.example/api/tag/getTagResourceList/" + beanList.get(0).getHashid();
                    wellName = getString(R.string.Classics);
                    gotoMyWell(hashId, wellName, kindNum);
                }
                break;
            case R.id.ivCute:
                // Needs a second tag; a shorter reply leaves this button without a page.
                if (beanList != null && beanList.size() > 1) {
                    hashId = "http://res.example/api/tag/getTagResourceList/" + beanList.get(1).getHashid();
                    wellName = getString(R.string.Cute);
                    gotoMyWell(hashId, wellName, kindNum);
                }
                break;
            case R.id.ivAnime:
                // Needs a third tag; a shorter reply leaves this button without a page.
                if (beanList != null && beanList.size() > 2) {
                    hashId = "http://res.example/api/tag/getTagResourceList/" + beanList.get(2).getHashid();
                    wellName = getString(R.string.Anime);
                    gotoMyWell(hashId, wellName, kindNum);
                }
                break;
            case R.id.ivDraw:
                startActivity(DrawActivity.class);
                break;
        }
    }

    /**
     * The values travel in static fields, so they must be written before startActivity. A later
     * call overwrites them for any screen that reads them afterwards.
     */
    private void gotoMyWell(String hashId, String wellName, int kindNum) {
        MyWellActivity.hashId = hashId;
        MyWellActivity.WellName = wellName;
        MyWellActivity.KindNum = kindNum;
        startActivity(MyWellActivity.class);
    }
}
