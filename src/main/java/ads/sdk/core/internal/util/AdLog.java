/*
 * Static helpers with no state of their own: logging to one Android tag, AdTask builders, cache
 * file naming, XPath selection, pixel conversion and URL opening. readFile and selectNodes turn
 * failures into a log line plus an empty result.
 */
package ads.sdk.core.internal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ad.xml.XmlNode;

/**
 * The ad code's helpers: logging, task results, cache file names, XPath, dp and opening URLs.
 */
public class AdLog {

    public static final String TAG = "NendAd";

    public static void logEvent(String event, Object value) {
        debug(event + ": " + value);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    /**
     * The stack trace is appended straight after message, so callers end it with a separator, as
     * readFile does with ". ".
     */
    public static void log(int priority, String message, Throwable error) {
        Log.println(priority, TAG, message + Log.getStackTraceString(error));
    }

    public static void logInfo(String message) {
        info(message);
    }

    public static void logWarning(String message) {
        warn(message);
    }

    /**
     * Returns "" when the file can't be read, which callers can't tell apart from an empty file.
     */
    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            log(Log.ERROR, "Failed to read " + file + ". ", e);
            return "";
        }
    }

    /**
     * A stable name for a URL's cached copy that keeps the URL's suffix.
     */
    public static String toFileName(String url) {
        // nameUUIDFromBytes turns the URL into a name-based UUID, so one URL always gives the same
        // name; a null url throws.
        return UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)) + getSuffix(url);
    }

    /**
     * The extension of the URL's last path segment with its dot (".html"), or "".
     */
    public static String getSuffix(String url) {
        // Example: "/img/logo.png?v=2" is cut to "/img/logo.png", its last segment "logo.png", and
        // ".png"; dots in folder names are ignored since only the text after the last slash is
        // searched.
        String path = url.split("[?#]", 2)[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    public static <T> AdTask<T> success(T value) {
        AdTask<T> task = new AdTask<>();
        task.complete(value);
        return task;
    }

    public static AdTask failure(Throwable error) {
        AdTask task = new AdTask<>();
        task.completeExceptionally(error);
        return task;
    }

    /**
     * Waits for first, then for second, and completes only then; a failure of either fails the
     * result. zip only waits and starts no work.
     */
    public static <A, B> AdTask<Result<A, B>> zip(AdTask<A> first, AdTask<B> second) {
        return first.then(new ResultTransformer() {
            @Override
            public Object transform(Object a) {
                return second.then(new ResultTransformer() {
                    @Override
                    public Object transform(Object b) {
                        return new Result<>(a, b);
                    }
                });
            }
        });
    }

    public static List<XmlNode> selectNodes(String xpath, Node context) {
        List<XmlNode> nodes = new ArrayList<>();
        try {
            // An invalid expression is logged and yields an empty list rather than an exception.
            NodeList list = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, context, XPathConstants.NODESET);
            for (int i = 0; i < list.getLength(); i++) {
                nodes.add(new XmlNode(list.item(i)));
            }
        } catch (XPathExpressionException e) {
            warn("XPath " + xpath + " failed: " + e);
        }
        return nodes;
    }

    public static int pxToDp(int px, Context context) {
        // Float division then rounding: 300 px at density 2.0 is 150 dp, while 3 px gives 1.5 and
        // rounds to 2.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed when context is not an Activity; startActivity throws if no app can view the URL.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
