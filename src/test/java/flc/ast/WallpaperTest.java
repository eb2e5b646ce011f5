/*
 * Tests the Wallpaper tab of HomeActivity and the screens it opens: the paged MyWellActivity list,
 * the WellSetActivity detail that collects, saves and sets a wallpaper, and MyCollectActivity. The
 * screens hand data on through static fields, MyWellActivity's WellName, hashId and KindNum and
 * WellSetActivity.stkResBean, which the tests read or set directly. Collections are checked in
 * SPUtil storage under COLLECTION by thumbnail URL, and a collect icon is identified by the
 * drawable resource it was created from. WallpaperShadow takes the place of
 * WallpaperManager.setBitmap so that the bitmap set can be inspected.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import flc.ast.activity.DrawActivity;
import flc.ast.activity.MyCollectActivity;
import flc.ast.activity.MyWellActivity;
import flc.ast.activity.PaintRecordActivity;
import flc.ast.activity.WellSetActivity;
import flc.ast.fragment.WallpaperFragment;
import shangze.sdsaf.xfds.R;
import stark.common.basic.utils.SPUtil;
import stark.common.bean.StkResBean;

/**
 * Registers WallpaperShadow for every test in this class, so setBitmap calls from WellSetActivity
 * reach it.
 */
@Config(shadows = WallpaperTest.WallpaperShadow.class)
public class WallpaperTest extends AppTestBase {
    /** Robolectric 4.18.1's wallpaper shadow names an API 36 class on SDK 35; this one keeps the bitmap set. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Last bitmap passed to setBitmap; being static it keeps its value from one test to the
         * next, and it is read only right after a set in detailSavesOnceAndSetsTheWallpaper.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
            // Records the bitmap and ignores the crop hint, backup flag and target; the non-zero
            // return matches the platform method, which gives 0 only on failure.
            wallpaper = bitmap;
            return 1;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Gives the drawable resource the collect icon was made from: icon_sc1b for a collected item,
     * icon_sc1a for one that is not, as the collect test checks.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.ivWellColl)).getDrawable()).getCreatedFromResId();
    }

    /** The classics wallpaper list, opened from the Wallpaper tab as a user does. */
    private MyWellActivity classics() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvWallpaper).performClick();
        View page = fragment(home, WallpaperFragment.class).getView();
        // The click is repeated on every poll because a tap made before the page's data arrives
        // may start nothing; polling ends once any activity start is recorded.
        waitFor(() -> {
            page.findViewById(R.id.ivClassics).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        MyWellActivity well = follow(MyWellActivity.class);
        // 12 rows is the first page of the opened list.
        waitFor(() -> count(well.findViewById(R.id.wellList)) == 12);
        return well;
    }

    @Test
    public void wallpaperTabOpensItsScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = fragment(home, WallpaperFragment.class).getView();
        // Lets the page load before the clicks.
        settle();
        page.findViewById(R.id.ivAnime).performClick();
        assertEquals(MyWellActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The Anime button fills MyWellActivity's static fields before starting it: its title, a
        // tag resource list path in hashId and KindNum 2.
        assertEquals(home.getString(R.string.Anime), MyWellActivity.WellName);
        assertTrue(MyWellActivity.hashId.contains("/api/tag/getTagResourceList/"));
        assertEquals(2, MyWellActivity.KindNum);
        // tvWellMore rewrites the same fields, with hashId ending in a fixed id and KindNum 3, and
        // starts the list again.
        page.findViewById(R.id.tvWellMore).performClick();
        assertTrue(MyWellActivity.hashId.endsWith("X799V01QZs6"));
        assertEquals(3, MyWellActivity.KindNum);
        assertEquals(MyWellActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.findViewById(R.id.ivMyCollect).performClick();
        assertEquals(MyCollectActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.findViewById(R.id.ivDraw).performClick();
        assertEquals(DrawActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.findViewById(R.id.llPaintRecords).performClick();
        assertEquals(PaintRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aCategoryWhoseTagDidNotComeOpensNothing() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WallpaperFragment wallpaper = fragment(home, WallpaperFragment.class);
        settle();
        // the tag reply held a single tag
        Field tags = WallpaperFragment.class.getDeclaredField("beanList");
        tags.setAccessible(true);
        // Replacing the private beanList by reflection with a view of its first entry leaves
        // ivCute and ivAnime without a tag, so they start nothing while ivClassics still works;
        // renaming the field breaks this with NoSuchFieldException.
        tags.set(wallpaper, ((List<?>) tags.get(wallpaper)).subList(0, 1));
        View page = wallpaper.getView();
        page.findViewById(R.id.ivCute).performClick();
        page.findViewById(R.id.ivAnime).performClick();
        // nextStarted gives null when neither tap started an activity.
        assertEquals(null, nextStarted());
        page.findViewById(R.id.ivClassics).performClick();
        assertEquals(MyWellActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wallpaperListPagesAndOpensTheDetail() {
        MyWellActivity well = classics();
        RecyclerView list = well.findViewById(R.id.wellList);
        assertEquals(well.getString(R.string.Classics), text(well.getWindow().getDecorView(), R.id.wellName));
        ((SmartRefreshLayout) well.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Load more appends one row, 12 becoming 13; the image of the new row at index 12 is then
        // tapped.
        waitFor(() -> count(list) == 13);
        tapRow(list, 12, R.id.ivWellImg);
        WellSetActivity set = follow(WellSetActivity.class);
        // The detail received that row through the static WellSetActivity.stkResBean, matched here
        // by thumbnail URL.
        assertEquals(WellSetActivity.stkResBean.getThumbUrl(), ((StkResBean) ((flc.ast.adapter.MyPaperAdapter) list.getAdapter()).getItem(12)).getThumbUrl());
        // The back button finishes the detail.
        set.findViewById(R.id.ivWellBack).performClick();
        assertTrue(set.isFinishing());
    }

    @Test
    public void collectKeepsTheStoreAndIconsInStepAcrossScreens() {
        MyWellActivity well = classics();
        RecyclerView list = well.findViewById(R.id.wellList);
        // Rows 0 and 2 are collected; row 1 is left untouched to check that only tapped rows
        // change their icon.
        tapRow(list, 0, R.id.ivWellColl);
        tapRow(list, 2, R.id.ivWellColl);
        waitFor(() -> icon(list.findViewHolderForAdapterPosition(0).itemView) == R.drawable.icon_sc1b);
        assertEquals(R.drawable.icon_sc1a, icon(list.findViewHolderForAdapterPosition(1).itemView));

        // the list marks what the store holds when it is opened again
        MyWellActivity again = classics();
        RecyclerView list2 = again.findViewById(R.id.wellList);
        // A freshly opened list marks row 2 as collected from the stored COLLECTION, with no tap
        // in this list.
        waitFor(() -> icon(list2.findViewHolderForAdapterPosition(2).itemView) == R.drawable.icon_sc1b);

        // the detail of a collected item shows it and can take it out
        tapRow(list2, 2, R.id.ivWellImg);
        WellSetActivity set = follow(WellSetActivity.class);
        // The detail of the collected row shows AlreadyBookmarked; llWellColl removes the item,
        // the label goes back to Collect and its thumbnail URL leaves COLLECTION.
        assertEquals(set.getString(R.string.AlreadyBookmarked), text(set.getWindow().getDecorView(), R.id.tvWellColl));
        set.findViewById(R.id.llWellColl).performClick();
        assertEquals(set.getString(R.string.Collect), text(set.getWindow().getDecorView(), R.id.tvWellColl));
        assertFalse(SPUtil.getString(app, "COLLECTION", "").contains(WellSetActivity.stkResBean.getThumbUrl()));

        // my collection lists what is left; its icon removes an item
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView collected = mine.findViewById(R.id.collectList);
        // Only row 0's item is left, so MyCollectActivity shows one row.
        assertEquals(1, count(collected));
        tapRow(collected, 0, R.id.ivWellImg);
        assertEquals(WellSetActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Its collect icon removes the last item: the list is hidden with GONE and the store holds
        // an empty list, written as [].
        tapRow(collected, 0, R.id.ivWellColl);
        assertEquals(View.GONE, collected.getVisibility());
        assertEquals("[]", SPUtil.getString(app, "COLLECTION", ""));
    }

    @Test
    public void detailSavesOnceAndSetsTheWallpaper() {
        MyWellActivity well = classics();
        tapRow(well.findViewById(R.id.wellList), 0, R.id.ivWellImg);
        WellSetActivity set = follow(WellSetActivity.class);
        // Permissions are granted before the save, which writes into the shared Pictures
        // directory.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.SET_WALLPAPER);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        set.findViewById(R.id.tvWellSave).performClick();
        // The save reports Successful, and by then a single non-empty .png exists in Pictures.
        waitFor(() -> set.getString(R.string.Successful).equals(lastToast()));
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        // A second save of the same item only shows AlreadySaved and writes no second file.
        set.findViewById(R.id.tvWellSave).performClick();
        assertEquals(set.getString(R.string.AlreadySaved), lastToast());
        assertEquals(1, pictures.listFiles().length);

        set.findViewById(R.id.tvWellSet).performClick();
        // Setting the wallpaper ends in a start of HomeActivity, which is polled for because it
        // arrives later.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        View content = set.findViewById(R.id.rlWellContent);
        // The bitmap given to setBitmap has the size of rlWellContent, so it is drawn from that
        // view.
        assertEquals(content.getWidth(), WallpaperShadow.wallpaper.getWidth());
        assertEquals(content.getHeight(), WallpaperShadow.wallpaper.getHeight());
    }

    @Test
    public void aFailedDownloadSaysSoAndAllowsAnotherTry() {
        StkResBean missing = new StkResBean();
        // A thumbnail URL under the test resource base that points at no image, so the download
        // fails.
        missing.setThumbUrl(System.getProperty("stk.res.base") + "/img/none.png");
        WellSetActivity.stkResBean = missing;
        WellSetActivity set = Robolectric.buildActivity(WellSetActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        set.findViewById(R.id.tvWellSave).performClick();
        waitFor(() -> set.getString(R.string.DownloadFailed).equals(lastToast()));
        // A failed save does not mark the item as saved, so a second tap tries again instead of
        // showing AlreadySaved.
        set.findViewById(R.id.tvWellSave).performClick();
        assertFalse(set.getString(R.string.AlreadySaved).equals(lastToast()));
        // the second try fails too; its answer must come within this test, not in the next one
        waitFor(() -> ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void aDetailRestoredWithoutItsItemIgnoresCollectAndSave() {
        // With no item in the static field, as after a restore, collect and save must do nothing.
        WellSetActivity.stkResBean = null;
        WellSetActivity set = Robolectric.buildActivity(WellSetActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        set.findViewById(R.id.llWellColl).performClick();
        set.findViewById(R.id.tvWellSave).performClick();
        settle();
        // The COLLECTION key was never written, so the default "" comes back, and no toast was
        // shown.
        assertEquals("", SPUtil.getString(app, "COLLECTION", ""));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
