// Stand-in for the stark SDK's FileP2pUtil: copies a private image file into the public Pictures folder.
package stark.common.basic.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class FileP2pUtil {
    private static final String TAG = "FileP2pUtil";

    /** Returns true when the copy was written. */
    public static boolean copyPrivateImgToPublic(Context context, String path) {
        File src = new File(path);
        String name = src.getName();
        byte[] bytes = FileIOUtils.readFile2BytesByStream(src);
        if (bytes == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType(name));
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        return false;
                    }
                    out.write(bytes);
                }
            } else {
                File dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
                if (!FileIOUtils.writeFileFromBytesByStream(dest, bytes)) {
                    return false;
                }
                MediaScannerConnection.scanFile(context, new String[]{dest.getPath()}, null, null);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copy to Pictures failed: " + path, e);
            return false;
        }
    }

    private static String mimeType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".bmp")) return "image/bmp";
        return "image/jpeg";
    }
}
