/*
 * Holds the shared context and loads media descriptions from the ad server. It downloads every
 * asset of a media into the cache folder under external files storage. setContext must come first,
 * since the directory helpers read the context. fetchMedia parses the server's JSON into a
 * MediaInfo. prepareMedia fills the cache and marks assets Ready, which AdUnit.getPlayable relies
 * on, and it stamps the time that getElapsedTime measures from.
 */
package ad.util;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import ad.loader.ApiClient;
import ad.sdk.AdAsset;
import ad.sdk.AdGroup;
import ad.sdk.AdUnit;
import ad.sdk.MediaInfo;
import ad.sdk.PendingQueue;

/**
 * The zone SDK's storage and ad-server access. The server's address is the "adserver" system
 * property (a URL ending in "/").
 */
public class AppUtils {
    public static Context context;
    /**
     * The property is read once, when the class loads; it is joined directly with "z/media", so it
     * needs its trailing slash.
     */
    private static final String SERVER = System.getProperty("adserver", "http://127.0.0.1:8586/");
    private static long preparedAt;

    public static void setContext(Context value) {
        context = value;
    }

    public static String getRootDir() {
        return context.getExternalFilesDir(null).getPath();
    }

    public static String getCacheDir() {
        return getRootDir() + "/WebApiManager/cache";
    }

    /**
     * Children are removed first because File.delete fails on a directory that is not empty.
     */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
        file.delete();
    }

    public static void report(Throwable error) {
        // A null error is ignored, so callers can pass a result without checking it.
        if (error != null) Log.w("AdSdk", error);
    }

    public static void notifyUpdate(Object value) {
    }

    /**
     * Seconds since the cache was last filled.
     */
    public static long getElapsedTime() {
        // Before the first complete prepareMedia, preparedAt is 0, so this returns seconds since
        // the epoch.
        return (System.currentTimeMillis() - preparedAt) / 1000;
    }

    /**
     * Null when the server can't be reached or doesn't know the media.
     */
    public static MediaInfo fetchMedia(String mediaEid, boolean test) {
        try {
            // The media eid is URL-encoded and test becomes 1 or 0; for example, a test fetch ends
            // in "&test=1".
            byte[] body = ApiClient.getInstance().execute("GET", SERVER + "z/media?media_eid="
                    + URLEncoder.encode(mediaEid, "UTF-8") + "&test=" + (test ? 1 : 0), null);
            return new MediaInfo(new JSONObject(new String(body, StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            report(e);
            return null;
        }
    }

    /**
     * Caches every asset of the media under its URL path; a file already cached is not fetched
     * again.
     */
    public static void prepareMedia(MediaInfo media) throws IOException {
        for (AdUnit unit : media.units.values()) {
            for (AdGroup group : unit.getGroups()) {
                for (AdAsset asset : group.assets) {
                    // Assets that are already Ready are skipped, so each asset's file is added to
                    // its items only once.
                    if (asset.state == AdAsset.AssetState.Ready) continue;
                    // The cache path mirrors the URL path: an asset whose path is /a/b.html lands
                    // in cacheDir/a/b.html, so two hosts with the same path share a single file.
                    File file = new File(getCacheDir(), new URL(asset.url).getPath());
                    if (!file.exists()) {
                        // The asset is listed as pending only while it downloads; the finally
                        // block takes it off the list even when the download throws.
                        PendingQueue.items.add(asset);
                        try {
                            download(asset.url, file);
                        } finally {
                            PendingQueue.items.remove(asset);
                        }
                    }
                    asset.items.add(file);
                    asset.fileName = file.getName();
                    asset.filePath = file.getPath();
                    asset.state = AdAsset.AssetState.Ready;
                }
            }
        }
        // The timestamp is set only after every asset succeeds. A failure propagates, leaving the
        // later assets un-Ready and the old time in place.
        preparedAt = System.currentTimeMillis();
    }

    private static void download(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        try {
            ApiClient.getInstance().download(url, file);
        } catch (IOException e) {
            // A partial file is deleted; otherwise the next prepareMedia would see that the file
            // exists and mark a truncated asset Ready.
            file.delete();
            throw e;
        }
    }
}
