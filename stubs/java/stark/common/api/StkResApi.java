// Stand-in for the stark SDK's StkResApi: tag and resource lists fetched by HTTP GET from the resource server
// (its address taken from the system property "stk.res.base"), parsed with Gson, answered on the main thread.
package stark.common.api;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.ResultCallback;
import stark.common.bean.StkResBean;
import stark.common.bean.StkResBeanExtraData;
import stark.common.bean.StkTagResBean;

public class StkResApi extends StkApi {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "StkResApi");
        t.setDaemon(true);
        return t;
    });
    private static final Gson GSON = new Gson();

    public static void getChildTagList(LifecycleOwner owner, String url, Map<String, Object> params,
                                       ResultCallback<List<StkTagResBean>> cb) {
        get(owner, url, params, TypeToken.getParameterized(List.class, StkTagResBean.class).getType(), cb);
    }

    public static void getTagResourceList(LifecycleOwner owner, String url, Map<String, Object> params,
                                          ResultCallback<List<StkResBean>> cb) {
        get(owner, url, params, TypeToken.getParameterized(List.class, StkResBean.class).getType(), cb);
    }

    // option: the SDK's own option; accepted, nothing here depends on it.
    public static void getTagResourceList(LifecycleOwner owner, String url, Map<String, Object> params, boolean option,
                                          ResultCallback<List<StkResBean>> cb) {
        getTagResourceList(owner, url, params, cb);
    }

    public static <T> void getTagResourceListWithExtraData(LifecycleOwner owner, String url, Map<String, Object> params,
                                                           boolean option, Class<T> extraClass,
                                                           ResultCallback<List<StkResBeanExtraData<T>>> cb) {
        Type item = TypeToken.getParameterized(StkResBeanExtraData.class, extraClass).getType();
        get(owner, url, params, TypeToken.getParameterized(List.class, item).getType(), cb);
    }

    private static <D> void get(LifecycleOwner owner, String url, Map<String, Object> params, Type dataType,
                                ResultCallback<D> cb) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            boolean success = false;
            String msg;
            D data = null;
            try {
                JsonObject envelope = fetch(buildUrl(url, params));
                int code = envelope.has("code") ? envelope.get("code").getAsInt() : -1;
                msg = string(envelope.get("msg"));
                if (code == 0) {
                    JsonElement dataJson = envelope.get("data");
                    data = dataJson == null || dataJson.isJsonNull() ? null : GSON.fromJson(dataJson, dataType);
                    success = true;
                }
            } catch (Exception e) {
                msg = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            boolean ok = success;
            String message = msg;
            D result = data;
            main.post(() -> {
                if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                cb.onResult(ok, message, result);
            });
        });
    }

    /** The url with its scheme, host and port replaced by the configured base, and the params as its query. */
    private static String buildUrl(String url, Map<String, Object> params) throws UnsupportedEncodingException {
        URI uri = URI.create(url);
        String base = System.getProperty("stk.res.base", "http://127.0.0.1:8765");
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        StringBuilder sb = new StringBuilder(base);
        String path = uri.getRawPath();
        if (path != null && !path.isEmpty()) {
            if (!path.startsWith("/")) {
                sb.append('/');
            }
            sb.append(path);
        }
        char sep = '?';
        if (uri.getRawQuery() != null) {
            sb.append(sep).append(uri.getRawQuery());
            sep = '&';
        }
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                sep = '&';
            }
        }
        return sb.toString();
    }

    private static JsonObject fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int status = conn.getResponseCode();
            if (status >= 200 && status < 300) {
                String body = read(conn.getInputStream());
                JsonElement json = JsonParser.parseString(body);
                if (!json.isJsonObject()) {
                    throw new IOException("bad answer from " + url);
                }
                return json.getAsJsonObject();
            }
            String msg = "HTTP " + status;
            InputStream err = conn.getErrorStream();
            if (err != null) {
                try {
                    JsonElement json = JsonParser.parseString(read(err));
                    if (json.isJsonObject() && json.getAsJsonObject().has("msg")) {
                        msg = string(json.getAsJsonObject().get("msg"));
                    }
                } catch (RuntimeException ignored) {
                    // not a JSON envelope: keep the status line
                }
            }
            throw new IOException(msg);
        } finally {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            String body = ConvertUtils.inputStream2String(input, "UTF-8");
            if (body == null) {
                throw new IOException("cannot read the answer");
            }
            return body;
        }
    }

    private static String string(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
