package ads.sdk.core.config;

/**
 * The publisher's settings sent with every banner request.
 */
public class AdSettings {
    public int clickAction;

    public AdSettings(int clickAction) {
        this.clickAction = clickAction;
    }
}
