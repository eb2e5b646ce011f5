package app.colorpicker;

import androidx.annotation.ColorInt;

import com.stark.colorpicker.lib.view.ColorGradientView;

/**
 * Interface definition for a callback to be invoked when a color is changed.
 */
public interface OnColorChangedListener {

    /**
     * Called when the color has been changed.
     *
     * @param v     the color view
     * @param color the new color
     */
    void onColorChanged(ColorGradientView v, @ColorInt int color);
}
