// Stand-in for the stark SDK's StkPermissionHelper: a permission request builder handed on to blankj PermissionUtils,
// with an explain dialog (the request's description) shown before the system asks.
package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StkPermissionHelper {
    /** The SDK's name for "read the device's images", mapped to the running SDK's permission(s). */
    private static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";

    public static abstract class ACallback {
        public abstract void onGranted();

        public void onDenied() {
        }
    }

    private final String[] permissions;
    private String desc;
    private ACallback callback;

    private StkPermissionHelper(String[] permissions) {
        this.permissions = permissions;
    }

    public static StkPermissionHelper permission(String... permissions) {
        return new StkPermissionHelper(permissions);
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        String[] perms = expand(permissions);
        if (PermissionUtils.isGranted(perms)) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        PermissionUtils.permission(perms)
                .explain((activity, denied, shouldRequest) -> showExplain(activity, shouldRequest))
                .callback((isAllGranted, granted, deniedForever, denied) -> {
                    if (callback == null) {
                        return;
                    }
                    if (isAllGranted) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                })
                .request();
    }

    private void showExplain(Activity activity, PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(activity);
        text.setText(desc);
        layout.addView(text);
        Button button = new Button(activity);
        button.setText("确定");
        button.setTag(dialog);
        button.setOnClickListener(new ui.listeners.ViewClickListener(activity, shouldRequest));
        layout.addView(button);
        dialog.setContentView(layout);
        dialog.setOnCancelListener(d -> shouldRequest.start(false));
        dialog.show();
    }

    public static void onPermissionClick(Activity activity, PermissionUtils.OnExplainListener.ShouldRequest shouldRequest, View view) {
        Object dialog = view.getTag();
        if (dialog instanceof Dialog) {
            ((Dialog) dialog).dismiss();
        }
        shouldRequest.start(true);
    }

    private static String[] expand(String[] requested) {
        List<String> out = new ArrayList<>();
        for (String p : requested) {
            if (ACCESS_IMAGE_VIDEO.equals(p)) {
                if (Build.VERSION.SDK_INT >= 33) {
                    out.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    Collections.addAll(out, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                out.add(p);
            }
        }
        return out.toArray(new String[0]);
    }
}
