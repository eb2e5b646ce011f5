/*
 * Shared base for the screen tests. It starts one ResServer whose base goes into the stk.res.base
 * property, and sets up blankj Utils before each test. Its helpers drive Robolectric's paused main
 * looper and read back what the app did. Tests open screens, poll with waitFor until a list or
 * view reaches the expected state, tap rows, and then check started intents, fragments, texts and
 * toasts.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stkserver.ResServer;

/** Starts the resource-server stand-in once and gives the tests a user's steps: wait, follow, tap, read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public abstract class AppTestBase {
    /**
     * Static, so it outlives single tests; the null check in startServer stops a later test class
     * from starting a second server while this one is set.
     */
    private static ResServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ResServer.start(0);
            System.setProperty("stk.res.base", server.base());
        }
    }

    /** On a device the manifest's blankj provider inits Utils at app start; Robolectric creates no providers. */
    @Before
    public void initUtils() {
        // Runs before every test, because each Robolectric test gets a fresh application.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /** Lets time pass on the main thread (requests, animations) until cond holds. */
    protected static void waitFor(BooleanSupplier cond) {
        // This is a wall-clock deadline of 10 s; the looper clock moves separately, by 50 ms per
        // round.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the looper clock by 50 ms and runs whatever fell due, and only then checks
            // cond, so even a cond that is already true costs one round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // Gives background threads real time, which the looper clock does not provide.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets answers that might still come arrive. */
    protected static void settle() {
        // Each of the 15 rounds returns right after its first idle, so this moves the looper clock
        // 750 ms without any sleep.
        for (int i = 0; i < 15; i++) {
            waitFor(() -> true);
        }
    }

    protected static int count(RecyclerView list) {
        // Returns 0 while no adapter is set, so a poll can start before the list is bound.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps row pos of a list (the child view with childId inside it, if not 0). */
    protected static void tapRow(RecyclerView list, int pos, int childId) {
        // Scrolling gets the row bound and laid out; until then findViewHolderForAdapterPosition
        // returns null.
        list.scrollToPosition(pos);
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    protected static Intent nextStarted() {
        // Returns null when no start is recorded; each call takes one recorded intent off.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The activity the app started last, asserted to be cls, brought up as the user sees it. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        // If nextStarted returned null, this line fails with a NullPointerException rather than an
        // assertion message.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built with the same intent, so its extras reach the new activity; setup takes it through
        // create, start and resume until it is visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Returns the first added fragment that is an instance of cls, so a subclass also matches.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        // Returns an empty string when no toast has been shown since the last reset.
        if (ShadowToast.getLatestToast() == null) {
            return "";
        }
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    protected static <T extends View> T find(View root, Class<T> cls) {
        // Depth-first pre-order search: the root itself is checked first, and null means no view
        // of cls exists at or below it.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
