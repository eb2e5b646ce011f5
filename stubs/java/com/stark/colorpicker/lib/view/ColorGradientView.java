// Stand-in for the stark colorpicker library's ColorGradientView: a hue/saturation/value gradient
// (hue left to right; white at the top, the pure hue in the middle, black at the bottom) whose touch
// picks the colour at the touched point and tells its app.colorpicker.OnColorChangedListener.
package com.stark.colorpicker.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.colorpicker.OnColorChangedListener;

public class ColorGradientView extends View {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangedListener onColorChangedListener;
    private boolean picked;
    private float pickX;
    private float pickY;

    public ColorGradientView(Context context) {
        this(context, null);
    }

    public ColorGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.onColorChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        huePaint.setShader(new LinearGradient(0, 0, Math.max(w, 1), 0, HUES, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, Math.max(h, 1),
                new int[]{Color.WHITE, Color.TRANSPARENT, Color.BLACK}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        if (picked) {
            canvas.drawCircle(pickX, pickY, 8 * getResources().getDisplayMetrics().density, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            pick(event.getX(), event.getY());
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || super.onTouchEvent(event);
    }

    private void pick(float x, float y) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        pickX = Math.max(0f, Math.min(x, w));
        pickY = Math.max(0f, Math.min(y, h));
        picked = true;
        int color = colorAt(pickX / w, pickY / h);
        invalidate();
        if (onColorChangedListener != null) {
            onColorChangedListener.onColorChanged(this, color);
        }
    }

    /** fx, fy in [0, 1]: hue from fx; the upper half goes white to full saturation, the lower half full value to black. */
    private static int colorAt(float fx, float fy) {
        float hue = Math.min(fx * 360f, 359.999f);
        float saturation;
        float value;
        if (fy < 0.5f) {
            saturation = fy / 0.5f;
            value = 1f;
        } else {
            saturation = 1f;
            value = 1f - (fy - 0.5f) / 0.5f;
        }
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }
}
