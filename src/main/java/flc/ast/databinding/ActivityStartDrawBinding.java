// Binds layout activity_start_draw.xml (R.layout.activity_start_draw).
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.vilyever.drawingview.DrawingView;
import flc.ast.view.TextStickerView;

import shangze.sdsaf.xfds.R;

/**
 * References to every view of activity_start_draw: the drawing surface and text sticker, a text
 * field, five image buttons, and groups of rows, panels, labels and views for five tools, plus
 * colour lists and size bars.
 */
public final class ActivityStartDrawBinding {

    private final View root;
    /**
     * A FrameLayout found by id only; which views it holds is set by the layout.
     */
    public final FrameLayout drawContainer;
    /**
     * A DrawingView from the com.vilyever.drawingview library; this binding only finds it, so
     * brush settings belong to the screen.
     */
    public final DrawingView drawView;
    /**
     * The TextStickerView draws its text centred in its own bounds and, while its help box is on,
     * a dashed rectangle padded 6dp around the text; with empty text it draws nothing.
     */
    public final TextStickerView textSticker;
    /**
     * Its text is not linked to textSticker here; copying it across is left to the screen.
     */
    public final EditText etText;
    public final ImageView ivDrawBack;
    /**
     * Five image buttons: back, clear, next step, save and up step.
     */
    public final ImageView ivDrawClear;
    public final ImageView ivDrawNextStep;
    public final ImageView ivDrawSave;
    public final ImageView ivDrawUpStep;
    /**
     * The ll rows, the panels, the tv labels and the plain views each come as five, with the
     * suffixes Pen, Color, Eraser, Text and Well, so adding a tool means one new field in each
     * group plus matching ids in the layout.
     */
    public final LinearLayout llPen;
    public final LinearLayout llColor;
    public final LinearLayout llEraser;
    public final LinearLayout llText;
    public final LinearLayout llWell;
    public final LinearLayout llPenPanel;
    public final LinearLayout llColorPanel;
    public final LinearLayout llEraserPanel;
    public final LinearLayout llTextPanel;
    public final LinearLayout llWellPanel;
    /**
     * Three colour lists, for the Pen, Text and Well groups; none has an adapter or layout manager
     * set here.
     */
    public final RecyclerView rvPenColor;
    public final RecyclerView rvTextColor;
    public final RecyclerView rvWellColor;
    /**
     * Both bars keep the range and progress given in the layout; nothing here sets them.
     */
    public final SeekBar sbPenSize;
    public final SeekBar sbEraserSize;
    public final TextView tvPen;
    public final TextView tvColor;
    public final TextView tvEraser;
    public final TextView tvText;
    public final TextView tvWell;
    /**
     * Typed as plain View, so any view class in the layout fits these ids.
     */
    public final View viewPen;
    public final View viewColor;
    public final View viewEraser;
    public final View viewText;
    public final View viewWell;

    /**
     * Thirty-four lookups run once against root; a missing id gives a null field, and a view of
     * the wrong class throws ClassCastException here.
     */
    public ActivityStartDrawBinding(View root) {
        this.root = root;
        drawContainer = root.findViewById(R.id.drawContainer);
        drawView = root.findViewById(R.id.drawView);
        textSticker = root.findViewById(R.id.textSticker);
        etText = root.findViewById(R.id.etText);
        ivDrawBack = root.findViewById(R.id.ivDrawBack);
        ivDrawClear = root.findViewById(R.id.ivDrawClear);
        ivDrawNextStep = root.findViewById(R.id.ivDrawNextStep);
        ivDrawSave = root.findViewById(R.id.ivDrawSave);
        ivDrawUpStep = root.findViewById(R.id.ivDrawUpStep);
        llPen = root.findViewById(R.id.llPen);
        llColor = root.findViewById(R.id.llColor);
        llEraser = root.findViewById(R.id.llEraser);
        llText = root.findViewById(R.id.llText);
        llWell = root.findViewById(R.id.llWell);
        llPenPanel = root.findViewById(R.id.llPenPanel);
        llColorPanel = root.findViewById(R.id.llColorPanel);
        llEraserPanel = root.findViewById(R.id.llEraserPanel);
        llTextPanel = root.findViewById(R.id.llTextPanel);
        llWellPanel = root.findViewById(R.id.llWellPanel);
        rvPenColor = root.findViewById(R.id.rvPenColor);
        rvTextColor = root.findViewById(R.id.rvTextColor);
        rvWellColor = root.findViewById(R.id.rvWellColor);
        sbPenSize = root.findViewById(R.id.sbPenSize);
        sbEraserSize = root.findViewById(R.id.sbEraserSize);
        tvPen = root.findViewById(R.id.tvPen);
        tvColor = root.findViewById(R.id.tvColor);
        tvEraser = root.findViewById(R.id.tvEraser);
        tvText = root.findViewById(R.id.tvText);
        tvWell = root.findViewById(R.id.tvWell);
        viewPen = root.findViewById(R.id.viewPen);
        viewColor = root.findViewById(R.id.viewColor);
        viewEraser = root.findViewById(R.id.viewEraser);
        viewText = root.findViewById(R.id.viewText);
        viewWell = root.findViewById(R.id.viewWell);
    }

    public View getRoot() {
        return root;
    }
}
