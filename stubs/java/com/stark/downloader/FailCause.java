// Stand-in for the stark downloader library's FailCause: why a download failed, as an
// app.download.DownloadResult plus the exception (and its message) behind it.
package com.stark.downloader;

import androidx.annotation.Nullable;

import app.download.DownloadResult;

public class FailCause {
    private final DownloadResult result;
    @Nullable
    private final Exception exception;

    public FailCause(DownloadResult result, @Nullable Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public DownloadResult getResult() {
        return result;
    }

    @Nullable
    public Exception getException() {
        return exception;
    }

    @Nullable
    public String getMessage() {
        return exception == null ? null : exception.getMessage();
    }

    @Override
    public String toString() {
        return "FailCause{" + result + (exception == null ? "" : ", " + exception) + "}";
    }
}
