package ad.sdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One creative file; items are the files cached for it.
 */
public class AdAsset {
    public enum AssetState { None, Ready }

    public final String url;
    public AssetState state = AssetState.None;
    public final List<File> items = new ArrayList<>();
    public String filePath = "";
    public String fileName = "";

    public AdAsset(String url) {
        this.url = url;
    }
}
