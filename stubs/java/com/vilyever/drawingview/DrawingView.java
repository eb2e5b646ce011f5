// Stand-in for the vilyever DrawingView library's DrawingView: a finger-drawing canvas. Strokes are
// drawn with the current PenBrush into an offscreen ARGB layer (eraser strokes clear it), a background
// colour is drawn under that layer, and every change (stroke, background, clear) is an undoable step.
package com.vilyever.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vilyever.drawingview.brush.drawing.PenBrush;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {

    public interface UndoRedoStateDelegate {
        void onUndoRedoStateChange(DrawingView drawingView, boolean isUndoable, boolean isRedoable);
    }

    /** One recorded change; exactly one of the kinds below. */
    private static final class Step {
        static final int STROKE = 0;
        static final int BACKGROUND = 1;
        static final int CLEAR = 2;

        final int kind;
        final Path path;
        final int color;
        final float size;
        final boolean eraser;

        Step(int kind, Path path, int color, float size, boolean eraser) {
            this.kind = kind;
            this.path = path;
            this.color = color;
            this.size = size;
            this.eraser = eraser;
        }
    }

    private final List<Step> steps = new ArrayList<>();
    /** Number of steps currently applied; steps at or after this index are redoable. */
    private int applied;

    private PenBrush brush = PenBrush.defaultBrush();
    private UndoRedoStateDelegate undoRedoStateDelegate;

    private Bitmap layer;
    private Canvas layerCanvas;
    private int backgroundColor = Color.TRANSPARENT;

    /** The stroke being drawn (null when the finger is up), with the brush state copied at its start. */
    private Path currentPath;
    private Paint currentPaint;
    private int currentColor;
    private float currentSize;
    private boolean currentEraser;
    private float lastX;
    private float lastY;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DrawingView(Context context) {
        super(context);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrush(PenBrush brush) {
        this.brush = brush;
    }

    public void setUndoRedoStateDelegate(UndoRedoStateDelegate delegate) {
        this.undoRedoStateDelegate = delegate;
    }

    /** Sets the background colour drawn under the strokes (one background layer; the index is kept for the caller's form). */
    public void setBackgroundColor(int layer, int color) {
        addStep(new Step(Step.BACKGROUND, null, color, 0f, false));
    }

    public void undo() {
        if (applied > 0) {
            applied--;
            rebuild();
            notifyUndoRedoState();
        }
    }

    public void redo() {
        if (applied < steps.size()) {
            applied++;
            rebuild();
            notifyUndoRedoState();
        }
    }

    /** Removes all strokes and the background, as an undoable step; does nothing when the canvas is already empty. */
    public void clear() {
        currentPath = null;
        currentPaint = null;
        if (isEmptyCanvas()) {
            invalidate();
            return;
        }
        addStep(new Step(Step.CLEAR, null, 0, 0f, false));
    }

    private boolean isEmptyCanvas() {
        return applied == 0 || steps.get(applied - 1).kind == Step.CLEAR;
    }

    private void addStep(Step step) {
        // A new change drops the redo history.
        while (steps.size() > applied) {
            steps.remove(steps.size() - 1);
        }
        steps.add(step);
        applied = steps.size();
        rebuild();
        notifyUndoRedoState();
    }

    private void notifyUndoRedoState() {
        if (undoRedoStateDelegate != null) {
            undoRedoStateDelegate.onUndoRedoStateChange(this, applied > 0, applied < steps.size());
        }
    }

    private static Paint strokePaint(int color, float size, boolean eraser) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(size);
        if (eraser) {
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(color);
        }
        return paint;
    }

    /** Redraws the layer and background from the applied steps (from the last applied clear on). */
    private void rebuild() {
        int start = 0;
        for (int i = applied - 1; i >= 0; i--) {
            if (steps.get(i).kind == Step.CLEAR) {
                start = i + 1;
                break;
            }
        }
        backgroundColor = Color.TRANSPARENT;
        if (layer != null) {
            layer.eraseColor(Color.TRANSPARENT);
        }
        for (int i = start; i < applied; i++) {
            Step step = steps.get(i);
            if (step.kind == Step.BACKGROUND) {
                backgroundColor = step.color;
            } else if (step.kind == Step.STROKE && layerCanvas != null) {
                layerCanvas.drawPath(step.path, strokePaint(step.color, step.size, step.eraser));
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
        } else {
            layer = null;
            layerCanvas = null;
        }
        rebuild();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        if (layer == null) {
            return;
        }
        if (currentPath != null) {
            // Draw the layer and the stroke in progress in an offscreen layer, so an eraser
            // stroke clears only the strokes and the background still shows through.
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawBitmap(layer, 0, 0, bitmapPaint);
            canvas.drawPath(currentPath, currentPaint);
            canvas.restoreToCount(save);
        } else {
            canvas.drawBitmap(layer, 0, 0, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                PenBrush b = brush != null ? brush : PenBrush.defaultBrush();
                currentColor = b.getColor();
                currentSize = b.getSize();
                currentEraser = b.isEraser();
                currentPaint = strokePaint(currentColor, currentSize, currentEraser);
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // A tap with no move still leaves a dot.
                currentPath.lineTo(x, y);
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (currentPath == null) {
                    return false;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                lineTo(x, y);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (currentPath == null) {
                    return false;
                }
                lineTo(x, y);
                Path path = currentPath;
                currentPath = null;
                currentPaint = null;
                addStep(new Step(Step.STROKE, path, currentColor, currentSize, currentEraser));
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                currentPath = null;
                currentPaint = null;
                invalidate();
                return true;
            }
            default:
                return currentPath != null;
        }
    }

    private void lineTo(float x, float y) {
        if (x != lastX || y != lastY) {
            currentPath.lineTo(x, y);
            lastX = x;
            lastY = y;
        }
    }
}
