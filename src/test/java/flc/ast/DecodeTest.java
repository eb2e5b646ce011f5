/*
 * Walks the decode tab as a user would. The hot list fills to 6 rows, and the like tab hides it
 * and shows its own list of 6. A load-more adds a seventh row to the like list only. Tapping that
 * row and the search icon starts the web page and the search screen.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import flc.ast.activity.SearchActivity;
import flc.ast.fragment.DecodeFragment;
import shangze.sdsaf.xfds.R;
import stark.common.basic.base.BaseWebviewActivity;

public class DecodeTest extends AppTestBase {
    @Test
    public void decodeTabsPageTheirListsAndOpenPages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvDecode).performClick();
        View page = fragment(home, DecodeFragment.class).getView();
        RecyclerView hot = page.findViewById(R.id.hotList);
        RecyclerView like = page.findViewById(R.id.likeList);
        // The hot list is the one shown when the tab opens, and its first page has 6 rows.
        waitFor(() -> count(hot) == 6);
        assertEquals(View.VISIBLE, hot.getVisibility());

        page.findViewById(R.id.tvLike).performClick();
        waitFor(() -> count(like) == 6);
        assertEquals(View.GONE, hot.getVisibility());
        assertEquals(View.VISIBLE, like.getVisibility());
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> count(like) == 7);
        assertEquals("the hot list is not touched by the like tab's pages", 6, count(hot));

        // Position 6 is the seventh row, the one the load-more just appended.
        tapRow(like, 6, 0);
        assertEquals(BaseWebviewActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.findViewById(R.id.ivSearch).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
