/*
 * Drives the Suggest tab of HomeActivity under Robolectric: its paged list and the switch between
 * its DM and MH pages, the AnimeDesActivity detail with its share and recommend buttons, and the
 * MySuggestActivity list of recommended items. The detail screen takes its item from the static
 * AnimeDesActivity.resBean, so tests set that field before building the activity and read it back
 * to learn which row a tap opened. Recommendations are checked in SPUtil storage under the keys
 * MySuggest and NotSuggest, where an item is found by its thumbnail URL. One test points the
 * stk.res.base system property elsewhere and puts it back in a finally block, because later tests
 * load their data from it.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import flc.ast.activity.AnimeDesActivity;
import flc.ast.activity.MySuggestActivity;
import flc.ast.adapter.SuggestAdapter;
import flc.ast.fragment.SuggestFragment;
import flc.ast.utils.MyStkResMovieExtra;
import shangze.sdsaf.xfds.R;
import stark.common.basic.utils.SPUtil;
import stark.common.bean.StkResBeanExtraData;

public class SuggestTest extends AppTestBase {
    /**
     * Context for the SPUtil reads in occurrences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The Suggest tab with its DM list loaded. */
    private View suggestPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvSuggest).performClick();
        View page = fragment(home, SuggestFragment.class).getView();
        // Twelve rows is the first DM page; waiting for exactly that count also keeps row() from
        // reading positions that are not loaded yet.
        waitFor(() -> count(page.findViewById(R.id.suggestList)) == 12);
        return page;
    }

    /**
     * Reads the bean behind a position from the SuggestAdapter's data rather than from a view, so
     * it works for rows that are not laid out; the cast fails if the list holds any other adapter.
     */
    private static StkResBeanExtraData<MyStkResMovieExtra> row(View page, int pos) {
        return ((SuggestAdapter) ((RecyclerView) page.findViewById(R.id.suggestList)).getAdapter()).getItem(pos);
    }

    private AnimeDesActivity detail(StkResBeanExtraData<MyStkResMovieExtra> bean) {
        // The detail takes its item from this static field, so it must be set before the activity
        // is built and set up; set afterwards, the screen would show whatever bean was there
        // before.
        AnimeDesActivity.resBean = bean;
        return Robolectric.buildActivity(AnimeDesActivity.class).setup().get();
    }

    @Test
    public void suggestTabSwitchesDmAndMhPagesAndOpensTheDetail() {
        View page = suggestPage();
        RecyclerView list = page.findViewById(R.id.suggestList);
        // DM rows carry a non-empty URL while MH rows, checked below, have an empty one;
        // myRecommendationsSplitByUrlIntoTheirTabs relies on this difference.
        assertFalse(row(page, 0).getUrl().isEmpty());
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more appends to the DM page: 12 rows become 13.
        waitFor(() -> count(list) == 13);

        page.findViewById(R.id.tvMH).performClick();
        // Switching to MH replaces the contents of the same RecyclerView, so the 13 DM rows give
        // way to the 6 of the MH page.
        waitFor(() -> count(list) == 6);
        assertTrue(row(page, 0).getUrl().isEmpty());
        // The indicators follow the chosen page; the DM one becomes INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.mhIndicator).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.dmIndicator).getVisibility());

        tapRow(list, 2, 0);
        assertEquals(AnimeDesActivity.class.getName(), nextStarted().getComponent().getClassName());
        // MH rows have no URL to compare, so the opened detail is matched to the tapped row by
        // thumbnail URL.
        assertEquals(row(page, 2).getThumbUrl(), AnimeDesActivity.resBean.getThumbUrl());
        // ivMySuggest on the same page opens the list of recommended items.
        page.findViewById(R.id.ivMySuggest).performClick();
        assertEquals(MySuggestActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tabsAndPullsWithoutTheTagListDoNothing() {
        String base = System.getProperty("stk.res.base");
        // Appending /gone to the resource base leaves the tag list unreachable, so no page data
        // can load; the finally block restores the value for later tests.
        System.setProperty("stk.res.base", base + "/gone");
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.tvSuggest).performClick();
            View page = fragment(home, SuggestFragment.class).getView();
            // Pending work is let finish before the clicks, so the taps act on a fragment whose
            // load has already failed.
            settle();
            page.findViewById(R.id.tvMH).performClick();
            SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
            // Refresh and load more each settle as well; with no tag list neither adds a row.
            refresh.autoRefresh();
            settle();
            refresh.autoLoadMore();
            settle();
            // Even with nothing loaded the MH tap still moves the indicator, while the list stays
            // empty.
            assertEquals(View.VISIBLE, page.findViewById(R.id.mhIndicator).getVisibility());
            assertEquals(0, count(page.findViewById(R.id.suggestList)));
        } finally {
            System.setProperty("stk.res.base", base);
        }
    }

    @Test
    public void detailShowsTheResourceAndItsPeopleAndShares() {
        StkResBeanExtraData<MyStkResMovieExtra> bean = row(suggestPage(), 0);
        AnimeDesActivity des = detail(bean);
        View root = des.getWindow().getDecorView();
        assertEquals(bean.getName(), text(root, R.id.tvDesTitle));
        // The score string is formatted from id % 9, so an item with id 23 shows 5 and scores stay
        // in 0..8.
        assertEquals(des.getString(R.string.score, bean.getId() % 9), text(root, R.id.tvDesScore));
        assertEquals(des.getString(R.string.Author, bean.getActor()), text(root, R.id.tvDesAuthor));
        assertEquals(bean.getDesc(), text(root, R.id.tvDesShortDesc));
        // both lists come with the item: the people replace the cutscenes
        assertEquals(des.getString(R.string.People), text(root, R.id.tvDesPicTitle));
        RecyclerView pics = root.findViewById(R.id.rvDesPic);
        // One picture row per actor in the item's extra data.
        assertEquals(bean.getExtraData().actorList.size(), count(pics));

        // llDesLook swaps the short description for the full one by visibility.
        root.findViewById(R.id.llDesLook).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.tvDesShortDesc).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvDesAllDesc).getVisibility());

        root.findViewById(R.id.ivDesShave).performClick();
        // The share button starts a chooser; the share intent itself is nested in its EXTRA_INTENT
        // and carries the item URL as EXTRA_TEXT.
        Intent chooser = nextStarted();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(bean.getUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void recommendAndNotRecommendMoveTheItemBetweenLists() {
        StkResBeanExtraData<MyStkResMovieExtra> bean = row(suggestPage(), 3);
        AnimeDesActivity des = detail(bean);
        // Two taps on recommend must store the item once, so a repeated tap adds no duplicate
        // entry to MySuggest.
        des.findViewById(R.id.ivYesSuggest).performClick();
        des.findViewById(R.id.ivYesSuggest).performClick();
        assertEquals(1, occurrences("MySuggest", bean));
        assertEquals(0, occurrences("NotSuggest", bean));
        // dj_ytj is the icon for a recommended item; dj_tj below is shown once the item sits in
        // NotSuggest.
        assertEquals(R.drawable.dj_ytj, shadowOf(((android.widget.ImageView) des.findViewById(R.id.ivDesSuggest)).getDrawable()).getCreatedFromResId());

        // From the recommended state this toggle moves the item from MySuggest to NotSuggest.
        des.findViewById(R.id.ivDesSuggest).performClick();
        assertEquals(0, occurrences("MySuggest", bean));
        assertEquals(1, occurrences("NotSuggest", bean));

        // a new visit reads the stored state back
        AnimeDesActivity again = detail(bean);
        // A fresh detail for the same bean shows dj_tj from the stored NotSuggest entry, and one
        // tap moves the item back to MySuggest.
        assertEquals(R.drawable.dj_tj, shadowOf(((android.widget.ImageView) again.findViewById(R.id.ivDesSuggest)).getDrawable()).getCreatedFromResId());
        again.findViewById(R.id.ivDesSuggest).performClick();
        assertEquals(1, occurrences("MySuggest", bean));
        assertEquals(0, occurrences("NotSuggest", bean));
    }

    @Test
    public void myRecommendationsSplitByUrlIntoTheirTabs() {
        View page = suggestPage();
        // Recommend one DM row, which has a URL, and further down one MH row, which has none.
        StkResBeanExtraData<MyStkResMovieExtra> dm = row(page, 1);
        detail(dm).findViewById(R.id.ivYesSuggest).performClick();
        page.findViewById(R.id.tvMH).performClick();
        waitFor(() -> count(page.findViewById(R.id.suggestList)) == 6);
        StkResBeanExtraData<MyStkResMovieExtra> mh = row(page, 4);
        detail(mh).findViewById(R.id.ivYesSuggest).performClick();

        MySuggestActivity mine = Robolectric.buildActivity(MySuggestActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.suggestList);
        // MySuggestActivity opens on its DM tab, which lists only the DM recommendation.
        assertEquals(1, count(list));
        tapRow(list, 0, 0);
        assertEquals(dm.getThumbUrl(), AnimeDesActivity.resBean.getThumbUrl());
        // the name shows under the picture in the 3-column grid
        View name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSuggestName);
        assertEquals(dm.getName(), ((android.widget.TextView) name).getText().toString());
        // A positive width shows the name view was laid out rather than collapsed.
        assertTrue(name.getWidth() > 0);
        // ivMH switches to the MH recommendations, again a single row.
        mine.findViewById(R.id.ivMH).performClick();
        assertEquals(1, count(list));
        tapRow(list, 0, 0);
        assertEquals(mh.getThumbUrl(), AnimeDesActivity.resBean.getThumbUrl());
        follow(AnimeDesActivity.class);
    }

    /**
     * Counts how often the thumbnail URL occurs in the stored string, the way these tests identify
     * an item; a missing key reads as empty and counts 0. With stored text [a,x,a] and thumbnail
     * a, indexOf finds 1, then 5, then -1, giving 2.
     */
    private int occurrences(String key, StkResBeanExtraData<MyStkResMovieExtra> bean) {
        String stored = SPUtil.getString(app, key, "");
        int n = 0;
        for (int i = stored.indexOf(bean.getThumbUrl()); i >= 0; i = stored.indexOf(bean.getThumbUrl(), i + 1)) {
            n++;
        }
        return n;
    }
}
