package flc.ast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A text sticker over the drawing: its text drawn centred in its colour, with a dashed box around
 * the text while the help box shows. Touches pass through to the drawing beneath.
 */
public class TextStickerView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final RectF boxRect = new RectF();
    /**
     * Gap of 6 dp between the text and the dashed box on every side.
     */
    private final float boxPadding;

    private String text = "";
    /**
     * Starts true, so the dashed box shows until setShowHelpBox(false).
     */
    private boolean showHelpBox = true;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 24 sp in pixels follows the font scale; at a scaled density of 2 that is 48 px.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        float dp = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GRAY);
        boxPaint.setStrokeWidth(dp);
        // 1 dp stroke, with dashes 6 dp on and 4 dp off; at density 3 that is 3, 18 and 12 px.
        boxPaint.setPathEffect(new DashPathEffect(new float[]{6 * dp, 4 * dp}, 0));
        boxPadding = 6 * dp;
    }

    public void setShowHelpBox(boolean showHelpBox) {
        this.showHelpBox = showHelpBox;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setText(String text) {
        // Null is kept as "", so onDraw needs no null check and draws nothing.
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text.isEmpty()) {
            return;
        }
        computeBox();
        // The baseline sits so that the text's bounds are centred on the box centre.
        float baseline = boxRect.centerY() - textBounds.exactCenterY();
        canvas.drawText(text, boxRect.centerX(), baseline, textPaint);
        if (showHelpBox) {
            canvas.drawRect(boxRect, boxPaint);
        }
    }

    /**
     * Places {@link #boxRect} around the text, centred in the view.
     */
    private void computeBox() {
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Width uses the measureText advance, and height uses the glyph bounds; 120 px of text
        // with 12 px padding gives a box 144 px wide.
        float halfW = textPaint.measureText(text) / 2f + boxPadding;
        float halfH = textBounds.height() / 2f + boxPadding;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        boxRect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
    }
}
