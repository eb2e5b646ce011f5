/*
 * Opens HomeActivity and checks its tabs. Four fragments are added at start, with the intro one
 * shown and its tab selected. Tapping the decode tab swaps which fragment is hidden and which tab
 * is selected.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import flc.ast.fragment.DecodeFragment;
import flc.ast.fragment.IntroduceFragment;
import shangze.sdsaf.xfds.R;

public class HomeTest extends AppTestBase {
    @Test
    public void startShowsFourTabsAndATapSwitchesFragments() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // All four fragments are added at start, so the switch below is checked through the hidden
        // state rather than by adding fragments.
        assertEquals(4, home.getSupportFragmentManager().getFragments().size());
        assertEquals("介绍", text(home.getWindow().getDecorView(), R.id.tvIntroduce));
        assertTrue(home.findViewById(R.id.tvIntroduce).isSelected());
        assertFalse(fragment(home, IntroduceFragment.class).isHidden());
        assertTrue(fragment(home, DecodeFragment.class).isHidden());

        home.findViewById(R.id.tvDecode).performClick();
        // The hide and show can land after the click, so the test polls for them.
        waitFor(() -> !fragment(home, DecodeFragment.class).isHidden());
        assertTrue(fragment(home, IntroduceFragment.class).isHidden());
        assertTrue(home.findViewById(R.id.tvDecode).isSelected());
        assertFalse(home.findViewById(R.id.tvIntroduce).isSelected());
    }
}
