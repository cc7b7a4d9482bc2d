/*
 * Runs blocking HTTP calls. open sends a request and accepts only status 200; execute and download
 * read the reply into memory or into a file. send runs execute on the shared cached thread pool
 * and hands the UTF-8 text or the error to an HttpCallback. ApiRequest is a Callable that takes
 * its URL from its ActionRequest body, or from its response handler when it has none, and passes
 * the raw reply bytes to that handler to parse.
 */
package ad.loader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ad.request.ActionRequest;

/**
 * The ad code's HTTP client: requests run on its executor; replies are handed to a response
 * handler or an HttpCallback.
 */
public class ApiClient {

    /**
     * One shared client, so callers that go through getInstance share one executor.
     */
    public static final ApiClient instance = new ApiClient();
    /**
     * A cached pool starts threads on demand and reuses idle ones, so the number of concurrent
     * requests has no fixed cap.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static ApiClient getInstance() {
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public HttpURLConnection open(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Only a non-null body turns on output; the body is written as UTF-8 JSON, and the stream
        // is closed before the status is read.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status but 200, including other 2xx codes such as 204, disconnects and throws, so
        // execute and download only read 200 replies.
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " from " + url);
        }
        return connection;
    }

    public byte[] execute(String method, String url, String body) throws IOException {
        try (InputStream in = open(method, url, body).getInputStream()) {
            return in.readAllBytes();
        }
    }

    public void download(String url, File file) throws IOException {
        try (InputStream in = open("GET", url, null).getInputStream(); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
    }

    /**
     * Sends on the executor; the callback gets the reply text, or the error.
     */
    public void send(String method, String url, String body, HttpCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs on a pool thread, so the callback is invoked there and not on the
                    // caller's thread; on an IOException the text is null and the error is passed
                    // instead.
                    callback.onResult(new String(execute(method, url, body), StandardCharsets.UTF_8), null);
                } catch (IOException e) {
                    callback.onResult(null, e);
                }
            }
        });
    }

    public interface ApiResponseHandler<T> {
        T handleResponse(ApiRequest<T> request, byte[] body) throws Exception;

        /**
         * The URL of a request that has no body to carry it.
         */
        default String getUrl() {
            // With the default null, a request that has neither a body nor an overriding handler
            // has no URL to send to.
            return null;
        }
    }

    public interface HttpCallback {
        void onResult(Object result, Exception error);
    }

    /**
     * Posts the body's JSON to the body's url, or sends method to the handler's URL when there is
     * no body.
     */
    public static class ApiRequest<T> implements Callable<T> {
        public final ApiResponseHandler<T> handler;
        public final ActionRequest body;
        public final String method;
        public String wrapName;

        public ApiRequest(ApiResponseHandler<T> handler, ActionRequest body, String method) {
            this.handler = handler;
            this.body = body;
            this.method = method;
        }

        @Override
        public T call() throws Exception {
            // With no ActionRequest, the handler's getUrl gives the address and no JSON is
            // written. For example, a BitmapResponseParser turns this into a plain request for its
            // image URL.
            String url = body != null ? body.url : handler.getUrl();
            String json = body != null ? body.toJson().toString() : null;
            return handler.handleResponse(this, getInstance().execute(method, url, json));
        }
    }
}
