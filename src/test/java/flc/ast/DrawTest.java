/*
 * Drives the drawing screen with synthetic touches and checks the result by drawing the canvas
 * container into a bitmap and reading pixels, which needs native graphics. Each test first opens
 * the canvas through DrawActivity's third mode, which stores the activity in the canvas field that
 * every helper reads. The tests cover margins, stroke colour and width, undo and redo, the eraser,
 * the background fill, clearing, the palettes' single highlight, the colour picker and text
 * colour. They also save drawings that PaintRecordActivity then shares, saves, deletes and clears.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.stark.colorpicker.lib.view.ColorGradientView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import bean.ColorItem;
import flc.ast.activity.DrawActivity;
import flc.ast.activity.PaintRecordActivity;
import flc.ast.activity.StartDrawActivity;
import flc.ast.adapter.MyColorAdapter;
import shangze.sdsaf.xfds.R;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest extends AppTestBase {
    /**
     * Set by openCanvas, so a test must call openCanvas before any helper that reads this field.
     */
    private StartDrawActivity canvas;

    private StartDrawActivity openCanvas() {
        DrawActivity modes = Robolectric.buildActivity(DrawActivity.class).setup().get();
        modes.findViewById(R.id.ivMode3).performClick();
        // follow asserts that the tap started StartDrawActivity and brings it up with that intent.
        canvas = follow(StartDrawActivity.class);
        return canvas;
    }

    private View view(int id) {
        return canvas.findViewById(id);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now and the meta state is 0; x and y are in v's own
        // coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** A finger drawn across the canvas at height y. */
    private void stroke(int y) {
        View draw = view(R.id.drawView);
        touch(draw, MotionEvent.ACTION_DOWN, 10, y);
        touch(draw, MotionEvent.ACTION_MOVE, draw.getWidth() / 2f, y);
        touch(draw, MotionEvent.ACTION_MOVE, draw.getWidth() - 10, y);
        touch(draw, MotionEvent.ACTION_UP, draw.getWidth() - 10, y);
    }

    /** The colour the canvas shows at the middle of height y. */
    private int pixel(int y) {
        View container = view(R.id.drawContainer);
        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        // The alpha is forced to FF so colours compare as opaque; for example, 0x80F44236 becomes
        // 0xFFF44236 and matches Color.parseColor("#F44236").
        return bitmap.getPixel(container.getWidth() / 2, y) | 0xFF000000;
    }

    private void tapSwatch(int listId, int pos) {
        tapRow((RecyclerView) view(listId), pos, 0);
    }

    private boolean selected(int listId, int pos) {
        return ((MyColorAdapter) ((RecyclerView) view(listId)).getAdapter()).getItem(pos).selected;
    }

    private int selectedCount(int listId) {
        int n = 0;
        for (ColorItem item : ((MyColorAdapter) ((RecyclerView) view(listId)).getAdapter()).getData()) {
            // Counts every flagged item, so a result of 1 means exactly one swatch is highlighted.
            n += item.selected ? 1 : 0;
        }
        return n;
    }

    private static int icon(View v) {
        // Gives the resource id the drawable was loaded from, so icons are compared by drawable
        // resource.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void drawModesOpenTheCanvasWithTheirMargins() {
        openCanvas();
        // bili is static and holds 3 after the third mode's tap.
        assertEquals(3, StartDrawActivity.bili);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view(R.id.drawContainer).getLayoutParams();
        assertEquals(100, p.leftMargin);
        assertEquals(100, p.topMargin);
        assertEquals(100, p.rightMargin);
        assertEquals(300, p.bottomMargin);
        // every tool panel leaves the canvas its size
        int height = view(R.id.drawView).getHeight();
        // The reference height comes from the default panel. After each tab click, the test waits
        // until the decor has no layout pending, so the height it reads reflects the new panel.
        for (int tab : new int[] {R.id.llColor, R.id.llEraser, R.id.llText, R.id.llWell, R.id.llPen}) {
            view(tab).performClick();
            waitFor(() -> !canvas.getWindow().getDecorView().isLayoutRequested());
            assertEquals(height, view(R.id.drawView).getHeight());
        }
    }

    @Test
    public void canvasDrawsUndoesRedoesErasesAndClears() {
        openCanvas();
        // The undo icon is ch before any stroke; after one stroke, undo is enabled and shows ch2.
        assertEquals(R.drawable.ch, icon(view(R.id.ivDrawUpStep)));
        view(R.id.llColor).performClick();
        tapSwatch(R.id.rvPenColor, 2);
        stroke(40);
        // Pen swatch 2 gives this colour; the stroke at y=40 runs from x=10 to width−10 and so
        // crosses the sampled middle x.
        assertEquals(Color.parseColor("#F44236"), pixel(40));
        assertTrue(view(R.id.ivDrawUpStep).isEnabled());
        assertEquals(R.drawable.ch2, icon(view(R.id.ivDrawUpStep)));

        view(R.id.ivDrawUpStep).performClick();
        // Undo removes the only stroke, so the sample shows the white beneath it.
        assertEquals(Color.WHITE, pixel(40));
        assertEquals(R.drawable.ch1, icon(view(R.id.ivDrawNextStep)));
        view(R.id.ivDrawNextStep).performClick();
        assertEquals(Color.parseColor("#F44236"), pixel(40));

        view(R.id.llEraser).performClick();
        ((SeekBar) view(R.id.sbEraserSize)).setProgress(15);
        // The eraser's slider is set to 15 before it goes over the same line at 40.
        stroke(40);
        assertEquals(Color.WHITE, pixel(40));
        view(R.id.llColor).performClick();
        stroke(80);
        // For the next check, pixel 92 lies 12 px below this stroke at 80. A width of 35 (half
        // 17.5) would reach it, but a width of 15 (half 7.5) does not.
        assertEquals(Color.parseColor("#F44236"), pixel(80));
        // the pen keeps its own 15 px, not the eraser's 35
        assertEquals(Color.WHITE, pixel(92));

        view(R.id.llWell).performClick();
        tapSwatch(R.id.rvWellColor, 1);
        // No stroke touches y=120, so this colour comes from the background that well swatch 1
        // sets.
        assertEquals(Color.parseColor("#58E0FF"), pixel(120));

        view(R.id.ivDrawClear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ivReConfirm).performClick();
        assertFalse(confirm.isShowing());
        // Clearing removes the stroke at 80 and the background colour, and also drops the well
        // palette's highlight.
        assertEquals(Color.WHITE, pixel(80));
        assertEquals(0, selectedCount(R.id.rvWellColor));
    }

    @Test
    public void palettesMoveOneHighlightAndThePickerUsesSlotZero() {
        openCanvas();
        view(R.id.llColor).performClick();
        // Swatch 1 is highlighted when the panel first opens.
        assertTrue(selected(R.id.rvPenColor, 1));
        tapSwatch(R.id.rvPenColor, 4);
        assertTrue(selected(R.id.rvPenColor, 4));
        assertEquals(1, selectedCount(R.id.rvPenColor));

        // Slot 0 opens a colour picker dialog instead of choosing a fixed colour.
        tapSwatch(R.id.rvPenColor, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        ColorGradientView gradient = find(picker.getWindow().getDecorView(), ColorGradientView.class);
        // A touch at the gradient's left edge, at mid height, picks a colour; find returns the
        // dialog's first Button, which confirms it.
        touch(gradient, MotionEvent.ACTION_DOWN, 0, gradient.getHeight() / 2f);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        assertFalse(picker.isShowing());
        assertTrue(selected(R.id.rvPenColor, 0));
        assertEquals(1, selectedCount(R.id.rvPenColor));
        stroke(60);
        // The stroke now uses the picked colour, and only slot 0 keeps the highlight.
        assertEquals(Color.RED, pixel(60));

        // the text palette colours the sticker's words
        view(R.id.llText).performClick();
        // Text swatch 6 is chosen before the words are typed, and the sticker is drawn on its own
        // so its pixels can be counted.
        tapSwatch(R.id.rvTextColor, 6);
        ((EditText) view(R.id.etText)).setText("你好");
        View sticker = view(R.id.textSticker);
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        int inks = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                inks += bitmap.getPixel(x, y) == Color.parseColor("#44D7B5") ? 1 : 0;
            }
        }
        // Any pixel in #44D7B5 shows that the words were drawn in the chosen colour.
        assertTrue(inks > 0);
        assertEquals(1, selectedCount(R.id.rvTextColor));
    }

    @Test
    public void savedDrawingShowsInPaintRecordsWhichShareSaveDeleteAndClear() {
        openCanvas();
        view(R.id.llColor).performClick();
        tapSwatch(R.id.rvPenColor, 2);
        stroke(50);
        view(R.id.ivDrawSave).performClick();
        // Saving finishes asynchronously; the success toast marks its end, after which
        // HomeActivity is started.
        waitFor(() -> canvas.getString(R.string.SuccessfullySaved).equals(lastToast()));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Saved images go under IMG_PATH in the external-first files directory, and there is
        // exactly one file after the first save.
        File dir = new File(PathUtils.getFilesPathExternalFirst() + "/IMG_PATH");
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The PNG is read back and sampled at the stroke's y=50 and the middle x, with alpha
        // forced as in pixel.
        assertEquals(Color.parseColor("#F44236"), png.getPixel(png.getWidth() / 2, 50) | 0xFF000000);

        stroke(90);
        view(R.id.ivDrawSave).performClick();
        // The directory is polled because the second save is also asynchronous.
        waitFor(() -> dir.listFiles().length == 2);

        PaintRecordActivity records = Robolectric.buildActivity(PaintRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.paintList);
        assertEquals(2, count(list));
        tapRow(list, 0, 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.tvPaintShave).performClick();
        // The started intent carries the ACTION_SEND intent under EXTRA_INTENT, as a chooser
        // intent does, with the image as EXTRA_STREAM.
        Intent share = ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);

        // The same edit reference is reused after each row tap, so these steps rely on the tap
        // showing that dialog again.
        tapRow(list, 0, 0);
        edit.findViewById(R.id.tvPaintAlbum).performClick();
        waitFor(() -> records.getString(R.string.SuccessfullySaved).equals(lastToast()) && !edit.isShowing());

        tapRow(list, 0, 0);
        edit.findViewById(R.id.tvPaintDel).performClick();
        // Delete removes the file and the row without any wait.
        assertEquals(1, dir.listFiles().length);
        assertEquals(1, count(list));

        records.findViewById(R.id.ibPaintClear).performClick();
        Dialog clear = ShadowDialog.getLatestDialog();
        // The clear confirmation is a different dialog from the edit one.
        assertNotEquals(edit, clear);
        clear.findViewById(R.id.ivReConfirm).performClick();
        // Clearing removes the IMG_PATH directory itself, hides the list and shows the empty-state
        // layout.
        assertFalse(dir.exists());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, records.findViewById(R.id.noDataLayout).getVisibility());
    }
}
