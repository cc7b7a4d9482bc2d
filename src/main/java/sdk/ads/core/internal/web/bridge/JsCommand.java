package sdk.ads.core.internal.web.bridge;

/**
 * A call from an ad page's script, by name: "click" or "close".
 */
public class JsCommand {
    public final String name;

    public JsCommand(String name) {
        this.name = name;
    }

    public enum WebViewType {
        END_CARD,
        HTML_ON_PLAYING,
        MRAID
    }
}
