/*
 * Web view for HTML shown during video playback. It passes the command queue and the
 * HTML_ON_PLAYING type to BaseAdWebView, and exposes to page scripts an HtmlJsInterface built from
 * that queue and interfaceId.
 */
package ad.video.overlay;

import android.annotation.SuppressLint;
import android.content.Context;

import sdk.ads.core.internal.web.bridge.HtmlJsInterface;
import sdk.ads.core.internal.web.bridge.JsCommand;

import java.util.concurrent.BlockingQueue;

@SuppressLint("ViewConstructor")
public class HtmlOnPlayingWebView extends BaseAdWebView {

    public HtmlOnPlayingWebView(Context context, BlockingQueue<JsCommand> jsQueue) {
        super(context, jsQueue, JsCommand.WebViewType.HTML_ON_PLAYING);
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    public void setJavascriptInterface(BlockingQueue<JsCommand> jsQueue) {
        addJavascriptInterface(new HtmlJsInterface(jsQueue, interfaceId), "nendSDK");
    }
}
