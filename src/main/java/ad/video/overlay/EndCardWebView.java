/*
 * Hosts an end card page and turns the links it opens in new windows into ad clicks. When the page
 * asks for a window, openNewWindow builds an invisible child WebView, returns it through the
 * window transport message and attaches EndCardWebViewClient, whose URL callbacks call handleUrl.
 * handleUrl acts on one URL at a time through the urlHandled flag. It reports a click only when
 * the URL equals the ad's click or end card URL, and logs any other URL. It then schedules
 * cleanupRunnable, which removes the child view and clears the flag a second later.
 */
package ad.video.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ads.sdk.core.internal.util.AdLog;
import sdk.ads.core.internal.web.bridge.EndCardJsInterface;
import sdk.ads.core.internal.web.bridge.JsCommand;
import sdk.ads.core.ui.video.screen.player.VideoAdController;

import java.util.concurrent.BlockingQueue;

@SuppressLint("ViewConstructor")
public class EndCardWebView extends BaseAdWebView {

    public WebView webView;
    public boolean urlHandled = false;
    public EndCardListener endCardListener;
    public Handler handler = new Handler();
    public Runnable cleanupRunnable;

    public EndCardWebView(Context context, BlockingQueue<JsCommand> jsQueue) {
        super(context, jsQueue, JsCommand.WebViewType.END_CARD);
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Returning true tells WebView a window was created; the transport message itself
                // is sent inside openNewWindow.
                openNewWindow(EndCardWebView.this, resultMsg);
                return true;
            }
        };
        cleanupRunnable = new Runnable() {
            @Override
            public void run() {
                EndCardWebView.this.removeView(webView);
                urlHandled = false;
            }
        };
        setWebChromeClient(webChromeClient);
    }

    public static void openNewWindow(EndCardWebView endCardWebView, Message resultMsg) {
        endCardWebView.webView = new WebView(endCardWebView.getContext());
        endCardWebView.webView.getSettings().setJavaScriptEnabled(true);
        endCardWebView.webView.getSettings().setSupportMultipleWindows(true);
        endCardWebView.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Alpha 0 keeps the child invisible, yet it still loads, so its URL requests still reach
        // the client.
        endCardWebView.webView.setAlpha(0);

        endCardWebView.addView(endCardWebView.webView);

        // The platform passes a WebViewTransport in resultMsg.obj; setting the child on it and
        // sending the message binds the new window to that child.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(endCardWebView.webView);
        resultMsg.sendToTarget();
        endCardWebView.webView.setWebViewClient(new EndCardWebViewClient(endCardWebView));
    }

    public static void handleUrl(EndCardWebView endCardWebView, String url) {
        // A null or empty URL is ignored and leaves the flag unset; while the flag is set, further
        // URLs are dropped.
        if (!endCardWebView.urlHandled && !TextUtils.isEmpty(url)) {
            endCardWebView.urlHandled = true;
            // The cast requires setEndCardClientListener to have been given a
            // VideoAdController.EndCardHandler before any URL arrives.
            VideoAdController.EndCardHandler listener = (VideoAdController.EndCardHandler) endCardWebView.endCardListener;
            VideoAdController controller = listener.controller;
            boolean isClickUrl = url.equals(controller.adData.clickUrl) || url.equals(controller.adData.endCardUrl);
            if (isClickUrl) {
                controller.onAdClicked(controller, true);
            } else {
                AdLog.warn("Unknown URL: " + url);
            }
            endCardWebView.handler.postDelayed(endCardWebView.cleanupRunnable, 1000);
        }
    }

    public void setEndCardClientListener(EndCardListener listener) {
        this.endCardListener = listener;
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    public void setJavascriptInterface(BlockingQueue<JsCommand> jsQueue) {
        addJavascriptInterface(new EndCardJsInterface(jsQueue, interfaceId), "nendSDK");
        // Both settings let page scripts open windows, which is what triggers onCreateWindow.
        getSettings().setSupportMultipleWindows(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    public interface EndCardListener {
    }
}
