/*
 * Launches HomeActivity against a ResServer and records what a user would see: each visible text
 * goes to the console and the window is saved as a PNG. The server's base goes into a system
 * property before the activity exists. The main looper is then pumped until the intro grid has
 * items or 15 s pass, and for about two seconds more. The window is finally drawn with native
 * graphics.
 */
package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import shangze.sdsaf.xfds.R;
import stkserver.ResServer;

/**
 * The start command (README): the resource-server stand-in, then HomeActivity as a user opens it.
 * Not a test of its own; run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        ResServer server = ResServer.start(0);
        // Set before the activity is built, so anything read during its creation already sees this
        // base.
        System.setProperty("stk.res.base", server.base());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.introList);
        long end = System.currentTimeMillis() + 15000;
        // Robolectric holds main-thread posts until the looper is idled, so each round runs them
        // and then sleeps 50 ms for background work. The adapter may not be set yet, so the null
        // check comes first. After 15 s the loop ends even if the grid is still empty.
        while (System.currentTimeMillis() < end && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // let Glide fetch and set the thumbnails
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = home.getWindow().getDecorView();
        printTexts(root);
        // The qualifiers give a 360×720 dp screen, which is 720×1440 px at xhdpi's factor of 2.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes down first, so parts that no view paints come out white in the PNG rather
        // than transparent.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The path is relative to the working directory; if target does not exist, the stream
        // constructor throws.
        File out = new File("target/home.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen saved to " + out.getAbsolutePath());
        server.stop();
    }

    /**
     * Pre-order walk that skips any view that is not VISIBLE, together with its whole subtree, and
     * prints each non-empty TextView, subclasses included.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[text] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
