/*
 * Runs each request on a pooled background thread and hands the outcome back through the main
 * looper, so callbacks may touch views. The caller's params are copied. The saved uid and token,
 * and the api_base setting, are read at call time, before the thread starts, so a later logout
 * does not change a request already issued.
 */
package cn.zenlero.kqohx;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Calls the API at "api_base" of the settings file with the params and the saved login (uid,
 * token), off the main thread; the callback runs on the main thread with the reply's body.
 */
public class HttpClient {

    private static final HttpClient instance = new HttpClient();

    private final Executor executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        return instance;
    }

    /** "post" sends the params as a form, "get" as the query. */
    public void request(RequestCallback callback, String method, HashMap<String, String> params, String path) {
        // Copying leaves the caller's map untouched; a param named uid or token is overwritten by
        // the saved login.
        HashMap<String, String> all = new HashMap<>(params);
        all.put("uid", SpHelper.getInstance().getString("user_uid", ""));
        all.put("token", SpHelper.getInstance().getString("user_token", ""));
        String url = ConfigManager.getInstance().getString("api_base", "") + path;
        executor.execute(() -> {
            try {
                // Any method other than "get" is sent as a form POST.
                String body = send("get".equals(method), url, all);
                // Only a 200 body reaches onSuccess. Network errors and non-200 replies both
                // arrive through onFail with the exception text.
                mainHandler.post(() -> callback.onSuccess(body));
            } catch (IOException e) {
                mainHandler.post(() -> callback.onFail(e.toString()));
            }
        });
    }

    private static String send(boolean get, String url, Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // URLEncoder turns spaces into + and escapes & and =, so a value "x y" under key a
            // becomes a=x+y; pair order follows the HashMap.
            query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(get ? url + "?" + query : url).openConnection();
        if (!get) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(query.toString().getBytes("UTF-8"));
            }
        }
        // Any status other than 200 becomes an IOException, so the caller sees it as a failure.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole stream a single token, so the body is read in one
            // piece; an empty body gives an empty string.
            return body.useDelimiter("\\A").hasNext() ? body.next() : "";
        }
    }
}
