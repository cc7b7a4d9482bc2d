/*
 * Performs a GET on the URL and returns the HTTP status code, or -1 when the URL is malformed or
 * the connection fails. Any opened connection is disconnected in finally, and the session argument
 * is not kept.
 */
package ad.sdk;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

public class HttpStatusTask implements Callable<Integer> {
    public final String url;

    public HttpStatusTask(AdSession session, String url) {
        this.url = url;
    }

    @Override
    public Integer call() {
        HttpURLConnection connection = null;
        Integer responseCode = -1;

        try {
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            responseCode = connection.getResponseCode();
        } catch (MalformedURLException e) {
            // reported as -1
        } catch (IOException e) {
            // reported as -1
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return responseCode;
    }
}
