/*
 * Prepares a cached creative file for offline use, unless the response has caching disabled. It
 * reads the file at asset.filePath and collects the http or https URLs in it that end in a quote.
 * It hands the cache directory path, the file text and those URLs to CreativeCache.parseResources.
 * It then writes the returned text back over the file and downloads the returned resource list
 * into cacheDir. The same AdResponse is returned in every case, so it can be chained as a task
 * result.
 */
package ad.video.cache;

import android.content.Context;
import android.webkit.URLUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.sdk.core.internal.data.response.AdResponse;
import ads.sdk.core.internal.util.AdLog;
import ads.sdk.core.internal.util.Triple;
import ads.vast.response.VastErrorCode;

public class AssetPrefetcher implements Callable<AdResponse> {
    public final AdResponse asset;
    public final File cacheDir;
    public final Context context;
    public final CreativeCache store;

    public AssetPrefetcher(CreativeCache store, AdResponse adResponse, File cacheDir, Context context) {
        this.store = store;
        this.asset = adResponse;
        this.cacheDir = cacheDir;
        this.context = context;
    }

    @Override
    public AdResponse call() {
        if (this.asset.cacheDisabled) {
            AdLog.debug("Disable cache asset mode.");
        } else {
            String absolutePath = this.cacheDir.getAbsolutePath();
            File file = new File(asset.filePath);
            String data = AdLog.readFile(file);

            // Collect the quoted http(s) URLs referenced by the cached file
            Matcher urlMatcher = Pattern.compile("http(s?)://(\\w|:|%|#|\\$|&|\\?|\\(|\\)|~|\\.|=|\\+|-|/)+(&quot|\")").matcher(data);
            ArrayList<String> urls = new ArrayList<>();
            // Only matches that end in a double quote or in &quot are found, so a URL that is not
            // followed by a quote is skipped.
            while (urlMatcher.find()) {
                String url = urlMatcher.group().replace("\"", "").replace("&quot", "");
                if (URLUtil.isValidUrl(url)) {
                    urls.add(url);
                } else {
                    AdLog.warn("Invalid URL: " + url);
                }
            }
            // The first element is the download result that is passed on, the second is the list
            // of resources to fetch, and the third is the text saved to the file.
            Triple<CreativeCache.DownloadResult, List<String>, String> parsed = store.parseResources(absolutePath, data, urls.toArray(new String[0]));
            CreativeCache.DownloadResult result = parsed.first;
            // The file is overwritten before the resource downloads begin.
            CreativeCache.saveText(parsed.third, file);
            CreativeCache.downloadResources(store, parsed.second, cacheDir, result, asset, context, VastErrorCode.UNABLE_TO_FETCH_COMPANIONADS_OR_RESOURCE);
        }
        return asset;
    }
}
