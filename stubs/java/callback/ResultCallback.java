// Stand-in for the stark SDK's callback.ResultCallback: the answer of an SDK request.
package callback;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {
    void onResult(boolean success, String msg, @Nullable T data);
}
