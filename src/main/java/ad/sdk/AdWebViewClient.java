package ad.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.maio.sdk.android.HtmlBasedAdActivity;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.common.SdkHolder;

public class AdWebViewClient extends WebViewClient {
    public final AdWebView webView;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        SdkHolder.AppUtils.logDebug(null);

        if (!url.startsWith("native://")) {
            return false;
        }

        AdBridge bridge = this.webView.bridge;
        Uri uri = Uri.parse(url);
        String command = uri.getHost();

        // The last path segment carries the JSON parameters of the native call
        JSONObject params;
        // A native URL with no last path segment, or with one that is not valid JSON, is consumed
        // without any answer to the page.
        try {
            String lastPathSegment = uri.getLastPathSegment();
            if (TextUtils.isEmpty(lastPathSegment)) {
                params = null;
            } else {
                params = new JSONObject(lastPathSegment);
            }
            if (params == null) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }

        // The callback id is optional; without it native_callback receives null as the id.
        String callbackId = null;
        try {
            callbackId = params.getString("__callbackId");
        } catch (JSONException e) {
            // no callback requested
        }

        String script;
        switch (command) {
            // Answers with one JSON object combining device data, feature flags,
            // conversion-tracking names, base log items, the click-log URL, and the mute and skip
            // settings. Any JSONException leaves adInfo null, and then no answer is sent.
            case "loadAdInfo": {
                AdSession session = (AdSession) bridge.decorator;
                String adInfo = null;
                try {
                    JSONObject info = new JSONObject();
                    JSONObject device = new JSONObject();
                    device.put("plt", "android");
                    device.put("sdkv", "1.1.15");
                    info.put("device", device);
                    JSONObject featureFlags = new JSONObject();
                    featureFlags.put("clickTrackingAndOpenWithStoreId", true);
                    info.put("featureFlags", featureFlags);
                    JSONObject conversionItems = new JSONObject();
                    conversionItems.put("conversion_trace_mode", session.campaignSettings.getCampaign().getConversionTraceMode());
                    conversionItems.put("ct_ctid_query_name", session.campaignSettings.getCampaign().getCtidQueryName());
                    conversionItems.put("ct_amid_query_name", session.campaignSettings.getCampaign().getAmidQueryName());
                    conversionItems.put("ct_adid_query_name", session.campaignSettings.getCampaign().getAdidQueryName());
                    conversionItems.put("ct_cb_query_name", session.campaignSettings.getCampaign().getCbQueryName());
                    conversionItems.put("ct_hzid_query_name", session.campaignSettings.getCampaign().getHzidQueryName());
                    conversionItems.put("shzi", session.campaignSettings.getCampaign().getShzi());
                    info.put("conversionItems", conversionItems);
                    JSONObject baseLogItems = new JSONObject();
                    baseLogItems.put("zone_id", session.adConfig.getZoneId());
                    baseLogItems.put("campaign_id", session.campaignSettings.getCampaign().getCampaignId());
                    baseLogItems.put("creative_id", session.campaignSettings.getCreativeId());
                    baseLogItems.put("ad_media_id", session.campaignSettings.getCampaign().getAdMediaId());
                    info.put("baseLogItems", baseLogItems);
                    JSONObject settings = new JSONObject();
                    // The tracker must be a TrackerSettings or this cast throws.
                    settings.put("log_click_url", ((TrackerSettings) session.adInfo.getTracker()).logClickUrl);
                    info.put("settings", settings);
                    info.put("view_completed_tracking_url", session.campaignSettings.getViewCompletedTrackingUrl());
                    info.put("ec", session.campaignSettings.getCampaign().getEc());
                    info.put("isDefaultMute", session.adConfig.isMuteByDefault());
                    info.put("allowed_skip", session.adConfig.isSkippable());
                    info.put("skippable_after_sec", session.adConfig.getSkippableAfterSec());
                    info.put("force_view_seconds", session.campaignSettings.getForceViewSeconds());
                    adInfo = info.toString();
                } catch (JSONException e) {
                    // answered below as missing
                }
                if (adInfo == null) {
                    return true;
                }
                // For callback id 7 this evaluates javascript:native_callback(7,{...}); with the
                // built object as the second argument.
                script = String.format("javascript:native_callback(%s,%s);", callbackLiteral(callbackId), adInfo);
                break;
            }
            case "closeAd": {
                boolean showEndCard;
                try {
                    // A missing or non-boolean showEndCard drops the command.
                    showEndCard = params.getBoolean("showEndCard");
                } catch (JSONException e) {
                    return true;
                }
                AdSession session = (AdSession) bridge.decorator;
                // With an end card, the close button is removed and the web view hidden, but the
                // activity stays open; otherwise the activity closes.
                if (showEndCard) {
                    HtmlBasedAdActivity activity = (HtmlBasedAdActivity) session.host;
                    activity.root.removeView(activity.closeButton);
                    activity.webView.setVisibility(View.INVISIBLE);
                    activity.endCard.setVisibility(View.VISIBLE);
                    activity.endCard.show(0, false, 0, 0);
                    return true;
                }
                ((HtmlBasedAdActivity) session.host).closeAd();
                return true;
            }
            // Records a view log built from the page's query string and, when the store accepts
            // the entry, reports the view as finished.
            case "sendViewLog": {
                String queryString;
                try {
                    queryString = params.getString("queryString");
                } catch (JSONException e) {
                    return true;
                }
                QueryParams query = new QueryParams(queryString);
                boolean skipped;
                float viewTime;
                try {
                    // Any view_completed other than "true" (case-insensitive) counts as skipped. A
                    // missing view_completed or a missing or non-numeric view_time drops the log.
                    skipped = !Boolean.parseBoolean(query.getParam("view_completed"));
                    viewTime = Float.parseFloat(query.getParam("view_time"));
                } catch (NoSuchElementException | NumberFormatException e) {
                    return true;
                }
                AdSession session = (AdSession) bridge.decorator;
                if (queryString != null) {
                    // The query first gets the device parameters from buildUrl, then the view
                    // timer's time as vt and the deliver-test value, in that order.
                    queryString = String.format("%s&vt=%s&ad_deliver_test=%s", session.buildUrl(queryString),
                            session.viewTimer.getViewTime(), session.adInfo.getDeliverTest());
                }
                // cd is computed from the complete extended query and appended after it.
                String signedQuery = String.format("%s&cd=%s", queryString, QuerySigner.sign(queryString));
                // The page's view_time and the native view timer's time are stored as separate
                // values.
                ViewLog viewLog = new ViewLog(session.adConfig.getAdId(), String.valueOf(session.campaignSettings.getContentId()),
                        String.valueOf(session.campaignSettings.getCreativeId()), String.valueOf(viewTime), skipped,
                        session.viewTimer.getViewTime(), signedQuery, Boolean.FALSE, Calendar.getInstance().getTime());
                // addEntry gets the tracker's TTL in minutes. Only an accepted entry dispatches
                // the finish, with the view time truncated (12.7 becomes 12) and completion passed
                // as the inverse of skipped.
                if (session.logStore.addEntry(viewLog, ((TrackerSettings) session.adInfo.getTracker()).viewLogConfig.ttlMinutes)) {
                    AdDispatcher.dispatchFinished((int) viewTime, !skipped, 1, session.adConfig.getAdId());
                }
                return true;
            }
            // Opens a decorated and signed click URL. When an external click URL is configured,
            // ClickUrlOpenTask opens it on a background thread; otherwise the host activity opens
            // it.
            case "openClickUrl": {
                String clickUrl;
                try {
                    clickUrl = params.getString("url");
                } catch (JSONException e) {
                    return true;
                }
                AdSession session = (AdSession) bridge.decorator;
                Thread clickThread = session.clickThread;
                // While an earlier click thread is running, further clicks are dropped without
                // opening anything.
                if (clickThread != null && clickThread.isAlive()) {
                    return true;
                }
                try {
                    // Only the query part is decorated, then rejoined with the text before the
                    // first '?': base?a=1 becomes base? followed by a=1 plus the device
                    // parameters, in HashMap order. A malformed URL is kept as given.
                    String query = session.buildUrl(new URL(clickUrl).getQuery());
                    clickUrl = clickUrl.split("\\?")[0] + "?" + query;
                } catch (MalformedURLException e) {
                    // keep the url as given
                }
                String trackedUrl = String.format("%s&ad_deliver_test=%s&vt=%s", clickUrl, session.adInfo.getDeliverTest(), session.viewTimer.getViewTime());
                // The cd value is computed over the still-encoded query of the tracked URL and
                // appended last.
                String signedUrl = String.format("%s&cd=%s", trackedUrl, QuerySigner.sign(Uri.parse(trackedUrl).getEncodedQuery()));
                // A null or empty external click URL setting sends the link to the host activity
                // instead.
                if (session.appSettings.getExternalClickUrl() != null && !session.appSettings.getExternalClickUrl().equals("")) {
                    // The thread is stored on the session before it starts, so the alive check
                    // above sees it on the next click.
                    try {
                        (session.clickThread = new Thread(new ClickUrlOpenTask(session, signedUrl))).start();
                    } catch (Exception e) {
                        // ignored
                    }
                    return true;
                }
                ((HtmlBasedAdActivity) session.host).openUrl(signedUrl);
                return true;
            }
            case "requestOrientation": {
                int orientation;
                try {
                    orientation = params.getInt("orientation");
                } catch (JSONException e) {
                    return true;
                }
                // Maps the page's orientation code: 1 gives PORTRAIT, 3 gives USER, and any other
                // integer, such as 0 or 2, gives LANDSCAPE.
                RequestedOrientation requested = orientation != 1
                        ? (orientation != 3 ? RequestedOrientation.LANDSCAPE : RequestedOrientation.USER)
                        : RequestedOrientation.PORTRAIT;
                ((HtmlBasedAdActivity) ((AdSession) bridge.decorator).host).setOrientation(requested);
                return true;
            }
            // Reports a URL's HTTP status to the page, but only for hosts on the app's allow list;
            // a blocked host or a failed request answers -1.
            case "sendRequest": {
                String requestUrl;
                try {
                    requestUrl = params.getString("url");
                } catch (JSONException e) {
                    return true;
                }
                AdSession session = (AdSession) bridge.decorator;
                String requestHost = Uri.parse(requestUrl).getHost();
                boolean allowed = false;
                // An empty allow list blocks every request.
                for (String allowedHost : session.appSettings.getAllowedRequestHosts()) {
                    if (matchesHost(requestHost, allowedHost)) {
                        allowed = true;
                        break;
                    }
                }
                int statusCode;
                if (allowed) {
                    // The request runs on the shared network pool while this thread blocks on its
                    // result.
                    Future<Integer> future = AdExecutors.networkExecutor.submit(new HttpStatusTask(session, requestUrl));
                    try {
                        // Waits up to 3 s (under the 5 s not-responding limit of the UI thread) for
                        // the request. An interrupt, a task failure or a timeout is reported as -1.
                        statusCode = future.get(3, TimeUnit.SECONDS);
                    } catch (InterruptedException | ExecutionException | TimeoutException e) {
                        // The future is not cancelled on timeout, so the request can still run to
                        // its end in the pool.
                        statusCode = -1;
                    }
                } else {
                    statusCode = -1;
                }
                // For callback id "a" and status 200 this evaluates
                // javascript:native_callback("a",200);.
                script = String.format("javascript:native_callback(%s,%s);", callbackLiteral(callbackId), String.valueOf(statusCode));
                break;
            }
            // Decorates and signs the click URL the same way as openClickUrl, but only sends it
            // from ClickUrlRequestTask on a new thread. There is no running-click check and no
            // answer to the page.
            case "sendRequestForClickUrl": {
                String clickUrl;
                try {
                    clickUrl = params.getString("url");
                } catch (JSONException e) {
                    return true;
                }
                AdSession session = (AdSession) bridge.decorator;
                try {
                    String query = session.buildUrl(new URL(clickUrl).getQuery());
                    clickUrl = clickUrl.split("\\?")[0] + "?" + query;
                } catch (MalformedURLException e) {
                    // keep the url as given
                }
                String trackedUrl = String.format("%s&ad_deliver_test=%s&vt=%s", clickUrl, session.adInfo.getDeliverTest(), session.viewTimer.getViewTime());
                String signedUrl = String.format("%s&cd=%s", trackedUrl, QuerySigner.sign(Uri.parse(trackedUrl).getEncodedQuery()));
                try {
                    new Thread(new ClickUrlRequestTask(session, signedUrl)).start();
                } catch (Exception e) {
                    // ignored
                }
                return true;
            }
            case "openStoreWithId": {
                String storeId;
                try {
                    storeId = params.getString("id");
                } catch (JSONException e) {
                    return true;
                }
                Activity activity = (HtmlBasedAdActivity) ((AdSession) bridge.decorator).host;
                // Opens the app store details page for the given id; when no app handles it, the
                // command does nothing.
                String storeUrl = String.format("market://details?id=%s", storeId);
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                } catch (ActivityNotFoundException e) {
                    // no app store installed
                }
                return true;
            }
            // Unknown commands are consumed without an answer.
            default:
                return true;
        }

        // Only loadAdInfo and sendRequest reach this point with a script; every other case has
        // already returned.
        view.evaluateJavascript(script, null);
        return true;
    }

    /**
     * Load errors are not forwarded to listeners or to the page.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError errorResponse) {
        errorResponse.getDescription().toString();
        SdkHolder.AppUtils.logDebug(null);
    }

    /**
     * Serves an empty response for every non-file URL, so the page can load only file resources;
     * returning null lets the WebView load file URLs normally.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        "request: ".concat(String.valueOf(request.getUrl()));
        SdkHolder.AppUtils.logDebug(null);

        if (!request.getUrl().getScheme().equals("file")) {
            return new WebResourceResponse(null, null, null);
        }
        return null;
    }

    public AdWebViewClient(AdWebView webView) {
        super();
        this.webView = webView;
    }

    /**
     * Case-insensitive host match that accepts the same host or a subdomain: Api.Y.Z matches y.z,
     * while xy.z does not, because a dot must come before the allowed name. Null hosts and empty
     * entries never match.
     */
    private static boolean matchesHost(String requestHost, String allowedHost) {
        if (requestHost == null || allowedHost == null || allowedHost.isEmpty()) {
            return false;
        }
        String host = requestHost.toLowerCase(java.util.Locale.ROOT);
        String allowed = allowedHost.toLowerCase(java.util.Locale.ROOT);
        return host.equals(allowed) || host.endsWith("." + allowed);
    }

    /**
     * Renders the callback id as a JavaScript literal: null becomes null, numeric ids such as 42
     * or -3.5 stay bare, and anything else is JSON-quoted, with inner quotes and backslashes
     * escaped.
     */
    private static String callbackLiteral(String callbackId) {
        if (callbackId == null) {
            return "null";
        }
        if (callbackId.matches("-?\\d+(\\.\\d+)?")) {
            return callbackId;
        }
        return JSONObject.quote(callbackId);
    }
}
