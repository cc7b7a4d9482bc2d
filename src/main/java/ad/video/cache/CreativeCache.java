package ad.video.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ad.loader.ApiClient;
import ads.sdk.core.internal.data.response.AdResponse;
import ads.sdk.core.internal.error.AdException;
import ads.sdk.core.internal.util.AdLog;
import ads.sdk.core.internal.util.AdTask;
import ads.sdk.core.internal.util.ExecutorTask;
import ads.sdk.core.internal.util.Triple;
import ads.sdk.core.platform.net.failure.AdError;
import ads.vast.response.VastErrorCode;

/**
 * The creative cache: a folder per ad under root, holding its page or resource and the files
 * these quote, with the quoted URLs rewritten to the local copies.
 */
public class CreativeCache {

    public final File root;

    public CreativeCache(File root) {
        this.root = root;
    }

    public File getCacheFile(String fileName) {
        return new File(root, fileName);
    }

    /**
     * Makes the ad's folder and continues on the ApiClient executor.
     */
    public AdTask<AdResponse> prefetch(AdResponse response, Context context, File dir) {
        return new ExecutorTask<>(ApiClient.getInstance().getExecutor(), new Callable<AdResponse>() {
            @Override
            public AdResponse call() {
                dir.mkdirs();
                return response;
            }
        });
    }

    /**
     * Downloads url into file unless it is cached already.
     */
    public File download(String url, File file) {
        if (!file.exists()) {
            File part = new File(file.getPath() + ".part");
            try {
                ApiClient.getInstance().download(url, part);
            } catch (IOException e) {
                AdLog.log(Log.ERROR, "Failed to cache " + url + ". ", e);
                throw new AdException(AdError.FAILED_AD_DOWNLOAD);
            }
            part.renameTo(file);
        }
        return file;
    }

    /**
     * Points each quoted URL in text at its local copy in dirPath; lists the URLs not cached yet.
     */
    public Triple<DownloadResult, List<String>, String> parseResources(String dirPath, String text, String[] urls) {
        DownloadResult result = new DownloadResult();
        List<String> missing = new ArrayList<>();
        for (String url : urls) {
            File file = new File(dirPath, AdLog.toFileName(url));
            String local = "file://" + file.getPath();
            text = text.replace(url + "\"", local + "\"").replace(url + "&quot", local + "&quot");
            if (result.files.put(url, file) == null && !file.exists()) {
                missing.add(url);
            }
        }
        return new Triple<>(result, missing, text);
    }

    public static void saveText(String text, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void downloadResources(CreativeCache store, List<String> urls, File dir, DownloadResult result,
                                         AdResponse asset, Context context, VastErrorCode errorCode) {
        for (String url : urls) {
            try {
                store.download(url, result.files.get(url));
            } catch (AdException e) {
                AdLog.logWarning("VAST Error Code: " + errorCode.code + " for " + asset.url);
                throw e;
            }
        }
    }

    /**
     * Where parseResources put each URL's local copy.
     */
    public static class DownloadResult {
        public final Map<String, File> files = new HashMap<>();
    }
}
