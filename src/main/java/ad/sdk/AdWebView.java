package ad.sdk;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import jp.maio.sdk.android.HtmlBasedAdActivity;

@SuppressLint("ViewConstructor")
public class AdWebView extends WebView {
    public final AdBridge bridge;

    public AdWebView(Context context, UrlDecorator decorator, AdSource adSource, HtmlBasedAdActivity activity) {
        super(context);

        this.bridge = new AdBridge(decorator);
        this.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        this.setWebChromeClient(new AdChromeClient(this, activity));
        this.setWebViewClient(new AdWebViewClient(this));
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setAllowFileAccess(true);

        final WebViewRef webViewRef = new WebViewRef(this);
        // The source must be an AdLoadState. While its content is still null, an AdLoadTask on a
        // new thread fetches it and gets the web view through the wrapped reference.
        AdLoadState loadState = (AdLoadState)adSource;
        if (loadState.content == null) {
            new Thread(new AdLoadTask(loadState, webViewRef)).start();
        }
    }
}
