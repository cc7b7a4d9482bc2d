package sdk.ads.core;

import net.obviren.gamestation.R;

public class ResourceIds {
    public static final int nend_video_ad_overlay_elements_margin = R.dimen.nend_video_ad_overlay_elements_margin;
    public static final int nend_video_ad_overlay_content_size = R.dimen.nend_video_ad_overlay_content_size;
}
