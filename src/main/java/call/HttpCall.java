/*
 * Builds one OkHttp request from a URL, a parameter map and a header map, and sends it
 * asynchronously on a client that every instance shares. Parameters go into the query string for
 * GET or into a form body for POST. Each outcome is posted to the main thread, including a request
 * that cannot even be built, so callbacks may touch views.
 */
package call;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import util.AbstractResultCallback;

// One GET (params in the query) or POST form request, run on the shared client.
public class HttpCall {
    /**
     * One client for all instances, so connections and threads are pooled across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final boolean post;

    public HttpCall(String url, Map<String, String> params, Map<String, String> headers, boolean post) {
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.post = post;
    }

    public void enqueue(AbstractResultCallback callback) {
        Request request;
        try {
            // HttpUrl.get throws IllegalArgumentException for a malformed URL, and the catch below
            // turns that into onFailure; query parameters are appended after any already in the
            // URL.
            HttpUrl.Builder address = HttpUrl.get(url).newBuilder();
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // A null value is sent as the text "null" through String.valueOf.
                    if (post) form.add(param.getKey(), String.valueOf(param.getValue()));
                    else address.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            Request.Builder builder = new Request.Builder().url(address.build());
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Headers with an empty name are skipped; e.g. {"": "x", "Referer": "y"} sends
                    // only Referer.
                    if (!header.getKey().isEmpty()) builder.addHeader(header.getKey(), String.valueOf(header.getValue()));
                }
            }
            // With no params, POST still sends an empty form; without post the builder stays a
            // GET.
            if (post) builder.post(form.build());
            request = builder.build();
        } catch (RuntimeException e) {
            // Null keys or invalid header characters also land here, and because fail posts,
            // onFailure runs only after enqueue has returned.
            fail(callback);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the response on every path, which releases its
                // connection.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        fail(callback);
                        return;
                    }
                    // Mode 0 reads only metadata, e.g. ["application/json", "512"], with "" when
                    // there is no Content-Type and "-1" when the length is unknown; any other mode
                    // reads the whole body as text.
                    Object result = callback.mode == 0
                            ? new String[]{r.header("Content-Type", ""), String.valueOf(r.body().contentLength())}
                            : r.body().string();
                    // OkHttp calls back on its own thread, so the result is handed to the main
                    // looper.
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
                } catch (IOException e) {
                    fail(callback);
                }
            }
        });
    }

    private static void fail(AbstractResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onFailure);
    }
}
