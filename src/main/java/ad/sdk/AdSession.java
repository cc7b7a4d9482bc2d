/*
 * Bundles the objects of one ad showing so the web bridge can reach them through a single
 * decorator, and adds device and SDK query parameters to outgoing query strings. AdWebViewClient
 * casts its bridge decorator back to this class, so that decorator must be an AdSession.
 */
package ad.sdk;

import android.os.Build;

public class AdSession implements UrlDecorator {
    public final AdHost host;
    public final ViewTimer viewTimer;
    public final ViewLogManager logStore;
    public final AdSessionState adInfo;
    public final CampaignSettings campaignSettings;
    public final AdPlacement adConfig;
    public final AppSettings appSettings;

    public AdSession(AdHost host, ViewTimer viewTimer,ViewLogManager logStore, AdSessionState adInfo, CampaignSettings campaignSettings, AdPlacement adConfig, AppSettings appSettings) {
        this.host = host;
        this.viewTimer = viewTimer;
        this.logStore = logStore;
        this.adInfo = adInfo;
        this.campaignSettings = campaignSettings;
        this.adConfig = adConfig;
        this.appSettings = appSettings;
    }

    /**
     * Expects only a query string, as its callers pass, not a whole URL. Each listed key is added
     * or overwritten and null values become empty, e.g. "a=1&lang=x" keeps a=1 and gets the device
     * language for lang. The output key order follows HashMap iteration, not the input order.
     */
    public final String buildUrl(String originalUrl) {
        String url = originalUrl;

        try {
            QueryParams params = new QueryParams(url);
            params.setParam("plt", "android");
            params.setParam("appid", DeviceInfo.packageName);
            params.setParam("lang", DeviceInfo.language);
            params.setParam("dvbrnd", Build.BRAND);
            params.setParam("dvnm", Build.DEVICE);
            params.setIntParam("dpw", DeviceInfo.screenWidth);
            params.setIntParam("dph", DeviceInfo.screenHeight);
            params.setParam("osv", Build.VERSION.RELEASE);
            params.setParam("dpr", Float.toString(DeviceInfo.density));
            params.setParam("gaid", DeviceInfo.advertisingId);
            params.setParam("nws", DeviceInfo.getNetworkType());
            params.setParam("sdkv", "1.1.15");
            params.setIntParam("appv", DeviceInfo.versionCode);
            params.setParam("conversion_trace_mode", campaignSettings.getCampaign().getConversionTraceMode());

            url = params.toString();

        } catch (Exception e) {
            // keep the original url
        }
        // Any failure, including a null input, returns the input unchanged.
        return url;
    }

    /**
     * Thread of the last external click open; openClickUrl drops new clicks while it is still
     * alive.
     */
    public Thread clickThread;
}
