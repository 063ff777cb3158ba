/*
 * Runs one backend call: the constructor stores the method, URL, params and listener, and
 * execute() runs send() on a new thread. send() writes the params as a URL-encoded form body,
 * reads the status and the body, and posts the outcome through a main-looper Handler, so the
 * listener's methods always run on the main thread. execute() returns nothing, so the listener is
 * the only way to get the outcome.
 */
package talvidex.android.sdk.com.mobikucore.utilapi;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * One request to the backend: the params go as a form body, off the main thread, and the
 * listener hears the end on the main thread.
 */
public class APIRequest {

    String method;
    String url;
    Map<String, String> params;
    APIRequestListener.RequestListener listener;

    public APIRequest(String method, String url, Map<String, String> params,
                      APIRequestListener.RequestListener listener) {
        // HttpURLConnection accepts only upper-case method names, so "post" becomes "POST";
        // Locale.ROOT keeps the case mapping the same whatever the device's language.
        this.method = method.toUpperCase(Locale.ROOT);
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Sends the request on a new thread. An HTTP 2xx answer goes to onRequestSuccess with its
     * body; any other status, or an I/O error, goes to onRequestFailed.
     */
    public void execute() {
        // Android throws NetworkOnMainThreadException for network I/O on the main thread, so each
        // request gets its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                send();
            }
        }, "TalvidexAPIRequest").start();
    }

    private void send() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(encodeParams().getBytes(StandardCharsets.UTF_8));
            }
            // Blocks until the status line arrives, for up to the 15-second read timeout set
            // above.
            final int status = connection.getResponseCode();
            boolean isSuccess = status >= 200 && status < 300;
            // getInputStream throws for a 4xx or 5xx status, so those statuses are read from the
            // error stream; that stream can be null, which readBody turns into "".
            final String body = readBody(isSuccess ? connection.getInputStream() : connection.getErrorStream());
            connection.disconnect();
            if (isSuccess) {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRequestSuccess(body);
                    }
                });
            } else {
                // A 404, for example, reaches onRequestFailed as "404" together with the answer's
                // body.
                postFailure(String.valueOf(status), body);
            }
        } catch (IOException e) {
            // Refused connections, timeouts and unknown hosts all end here, reported as "-1" with
            // the exception's text.
            postFailure("-1", e.toString());
        }
    }

    private String encodeParams() throws IOException {
        StringBuilder form = new StringBuilder();
        // The fields go in the map's iteration order, joined by '&'.
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is sent as an empty field, such as "key=".
            String value = param.getValue() == null ? "" : param.getValue();
            // URLEncoder turns a space into '+' and '@' into "%40", so "a b@c" is sent as
            // "a+b%40c".
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
        return form.toString();
    }

    private static String readBody(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        // try-with-resources closes the stream even when a read fails.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private void postFailure(final String errorCode, final String message) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(errorCode, message);
            }
        });
    }

    private static void postToMain(Runnable runnable) {
        // Posts run in order on the main looper; under Robolectric they run only when the main
        // looper is idled.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
