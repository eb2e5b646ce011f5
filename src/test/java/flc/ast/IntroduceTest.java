/*
 * Checks the intro tab, and the screens it leads to, against ResServer data. The grid and banner
 * fill, and rows open web pages whose URL begins with the server base. Paging appends and refresh
 * resets, and the more list pages by ten. Search lists matching names, or shows a tip for an empty
 * or unmatched keyword.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import flc.ast.activity.MoreActivity;
import flc.ast.activity.SearchActivity;
import flc.ast.fragment.IntroduceFragment;
import shangze.sdsaf.xfds.R;
import stark.common.basic.base.BaseWebviewActivity;

public class IntroduceTest extends AppTestBase {
    @Test
    public void introduceTabFillsBannerAndGridAndOpensPages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = fragment(home, IntroduceFragment.class).getView();
        RecyclerView grid = page.findViewById(R.id.introList);
        Banner banner = page.findViewById(R.id.myBanner);
        // The grid's first page holds 12 items; the banner adapter is set separately, so the test
        // waits for both.
        waitFor(() -> count(grid) == 12 && banner.getAdapter() != null);
        assertEquals(4, banner.getRealCount());

        tapRow(grid, 1, 0);
        Intent web = nextStarted();
        assertEquals(BaseWebviewActivity.class.getName(), web.getComponent().getClassName());
        // The base comes from the stk.res.base property set in AppTestBase, so the page comes from
        // the ResServer.
        assertTrue(web.getStringExtra("url").startsWith(System.getProperty("stk.res.base")));

        page.findViewById(R.id.tvMore).performClick();
        assertEquals(MoreActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.findViewById(R.id.ivSearch).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshReplacesWithTheFirst() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = fragment(home, IntroduceFragment.class).getView();
        RecyclerView grid = page.findViewById(R.id.introList);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        waitFor(() -> count(grid) == 12);
        // The first load-more appends one item, taking the count from 12 to 13.
        refresh.autoLoadMore();
        waitFor(() -> count(grid) == 13);
        refresh.autoLoadMore();
        // The second load-more changes nothing, so there is no condition to poll; settle lets any
        // late answer arrive before the count is checked.
        settle();
        assertEquals("an empty page leaves the list", 13, count(grid));
        refresh.autoRefresh();
        // Refresh drops the appended item and reloads the first page of 12.
        waitFor(() -> count(grid) == 12);
    }

    @Test
    public void moreListPagesByTenAndOpensPages() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.rvMore);
        // The first page has 10 rows and load-more adds one; row 10 is that appended row.
        waitFor(() -> count(list) == 10);
        ((SmartRefreshLayout) more.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> count(list) == 11);
        tapRow(list, 10, 0);
        assertEquals(BaseWebviewActivity.class.getName(), nextStarted().getComponent().getClassName());
        more.findViewById(R.id.ivBack).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void searchShowsMatchingNamesAndRefusesAnEmptyKeyword() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rvSearch);
        // The keyword field is still empty at this point.
        search.findViewById(R.id.tvSearch).performClick();
        settle();
        // The tip toast appears and the count stays 0, because no adapter was ever set.
        assertEquals(search.getString(R.string.search_empty_tips), lastToast());
        assertEquals(0, count(list));

        // Clears the toasts, so the assertNull below shows that the matching search shows none.
        ShadowToast.reset();
        ((EditText) search.findViewById(R.id.etSearch)).setText(" 海 ");
        // The keyword has spaces around it and still gives 3 matches.
        search.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> count(list) == 3);
        assertNull(ShadowToast.getLatestToast());
        tapRow(list, 2, 0);
        Intent web = nextStarted();
        assertEquals(BaseWebviewActivity.class.getName(), web.getComponent().getClassName());
        // The opened page's title extra contains the keyword.
        assertTrue(web.getStringExtra("title").contains("海"));

        ((EditText) search.findViewById(R.id.etSearch)).setText("不存在的名字");
        search.findViewById(R.id.tvSearch).performClick();
        // Polls from the previous 3 rows down to 0, so the list empties rather than keeping the
        // old results.
        waitFor(() -> count(list) == 0);
        assertEquals(search.getString(R.string.search_no_result), lastToast());
    }
}
