package ad.sdk;

/**
 * The web view's link to its session; the bridge commands cast the decorator back to AdSession.
 */
public class AdBridge {
    public final UrlDecorator decorator;

    public AdBridge(UrlDecorator decorator) {
        this.decorator = decorator;
    }
}
