// Stand-in for the stark colorpicker library's ColorPicker: a dialog (views made in code) holding a
// ColorGradientView and a confirm button; confirm closes it and hands the picked colour to the listener.
package com.stark.colorpicker.lib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.stark.colorpicker.lib.view.ColorGradientView;

public class ColorPicker {

    public interface IColorListener {
        void onColorChanged(int color);
    }

    private final Activity activity;
    private IColorListener listener;
    private Dialog dialog;
    /** The colour last picked on the gradient; starts at the gradient's middle-left (pure red). */
    private int color = Color.RED;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public void setListener(IColorListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // A dialog window wraps its content by default, which would squeeze the gradient.
            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private Dialog createDialog() {
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        ColorGradientView gradientView = new ColorGradientView(activity);
        root.addView(gradientView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (240 * density)));

        final android.view.View preview = new android.view.View(activity);
        preview.setBackgroundColor(color);
        LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (32 * density));
        previewParams.topMargin = pad;
        root.addView(preview, previewParams);

        gradientView.setOnColorChangedListener((v, picked) -> {
            color = picked;
            preview.setBackgroundColor(picked);
        });

        Button confirm = new Button(activity);
        confirm.setText("确定");
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmParams.topMargin = pad;
        root.addView(confirm, confirmParams);

        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        confirm.setOnClickListener(v -> {
            d.dismiss();
            if (listener != null) {
                listener.onColorChanged(color);
            }
        });
        return d;
    }
}
