package ad.sdk;

import android.net.Uri;

import java.io.File;

/**
 * Finds the campaign's cached page and posts its loading to the web view's thread.
 */
public class AdLoadTask implements Runnable {
    @Override
    public void run() {
        state.content = Uri.fromFile(new File(state.group.assets.get(0).filePath)).toString();
        AdExecutors.mainHandler.post(new UrlLoader(webViewRef, state.content));
    }

    public AdLoadTask(AdLoadState state, WebViewRef webViewRef) {
        this.state = state;
        this.webViewRef = webViewRef;
    }

    public final AdLoadState state;
    public final WebViewRef webViewRef;
}
