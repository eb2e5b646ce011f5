// Stand-in for the stark downloader library's Downloader: a download task built with
// newTask(ctx).url(..).saveToPublic(..).fileName(..).start(callback); an HTTP GET on a background
// thread writes the file (public Pictures folder, or the app's files folder), callbacks on the main thread.
package com.stark.downloader;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import app.download.DownloadResult;

public class Downloader {

    public interface ICallback {
        void onStart(int taskId);

        void onProgress(long total, long current, int progressPercent);

        void onComplete(@NonNull Uri fileUri);

        void onFail(FailCause cause);
    }

    private static final AtomicInteger NEXT_TASK_ID = new AtomicInteger(1);

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private boolean saveToPublic;
    private String fileName;

    private Downloader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Downloader newTask(Context context) {
        return new Downloader(context);
    }

    public Downloader url(String url) {
        this.url = url;
        return this;
    }

    public Downloader saveToPublic(boolean saveToPublic) {
        this.saveToPublic = saveToPublic;
        return this;
    }

    public Downloader fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public void start(ICallback callback) {
        final int taskId = NEXT_TASK_ID.getAndIncrement();
        final String taskUrl = url;
        final File dir = targetDir();
        final String name = fileName != null && !fileName.isEmpty() ? fileName : nameFromUrl(taskUrl, taskId);
        post(() -> callback.onStart(taskId));
        Thread thread = new Thread(() -> download(taskUrl, new File(dir, name), callback), "Downloader-" + taskId);
        thread.setDaemon(true);
        thread.start();
    }

    private File targetDir() {
        File dir = null;
        if (saveToPublic) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }

    private static String nameFromUrl(String url, int taskId) {
        if (url != null) {
            String path = Uri.parse(url).getLastPathSegment();
            if (path != null && !path.isEmpty()) {
                return path;
            }
        }
        return "download_" + taskId;
    }

    private void download(String taskUrl, File file, ICallback callback) {
        HttpURLConnection connection = null;
        try {
            if (taskUrl == null || taskUrl.isEmpty()) {
                throw new IOException("no url");
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            connection = (HttpURLConnection) new URL(taskUrl).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + taskUrl);
            }
            final long total = connection.getContentLengthLong();
            long current = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    int percent = total > 0 ? (int) (current * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final long done = current;
                        final int p = percent;
                        post(() -> callback.onProgress(total, done, p));
                    }
                }
            }
            if (total > 0 && current != total) {
                throw new IOException("incomplete download: " + current + " of " + total + " bytes");
            }
            final Uri uri = Uri.fromFile(file);
            post(() -> callback.onComplete(uri));
        } catch (Exception e) {
            file.delete();
            final FailCause cause = new FailCause(DownloadResult.ERROR, e);
            post(() -> callback.onFail(cause));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
