package sdk.ads.core.internal.web.bridge;

/**
 * A call from an ad page's script: its name ("click", "close") and value, and the view it came
 * from.
 */
public class JsCommand {
    public final WebViewType webViewType;
    public final String interfaceId;
    public final String name;
    public final String value;

    public JsCommand(WebViewType webViewType, String interfaceId, String name, String value) {
        this.webViewType = webViewType;
        this.interfaceId = interfaceId;
        this.name = name;
        this.value = value;
    }

    public enum WebViewType {
        END_CARD,
        HTML_ON_PLAYING,
        MRAID
    }
}
