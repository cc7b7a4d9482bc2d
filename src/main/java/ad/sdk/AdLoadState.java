package ad.sdk;

/**
 * The page of one campaign; content is its file URL once AdLoadTask has found it.
 */
public class AdLoadState implements AdSource {
    public final AdGroup group;
    public String content;

    public AdLoadState(AdGroup group) {
        this.group = group;
    }
}
