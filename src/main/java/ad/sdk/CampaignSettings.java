/*
 * Wraps a campaign's JSON object and reads each field lazily on request.
 */
package ad.sdk;

import org.json.JSONObject;

/**
 * A campaign's values as the ad server sends them; the campaign is its own getCampaign().
 */
public class CampaignSettings {
    public final JSONObject json;

    public CampaignSettings(JSONObject json) {
        this.json = json;
    }

    public CampaignSettings getCampaign() { return this; }

    /**
     * opt returns null for an absent key and leaves the value's JSON type as it is, so an id may
     * arrive as a number or as a string.
     */
    public Object getCampaignId() { return json.opt("campaign_id"); }

    public Object getCreativeId() { return json.opt("creative_id"); }

    public Object getContentId() { return json.opt("content_id"); }

    public Object getAdMediaId() { return json.opt("ad_media_id"); }

    public Object getEc() { return json.opt("ec"); }

    /**
     * Unlike the other getters, this gives an empty string rather than null when the key is
     * missing.
     */
    public String getConversionTraceMode() { return json.optString("conversion_trace_mode"); }

    public Object getCtidQueryName() { return json.opt("ct_ctid_query_name"); }

    public Object getAmidQueryName() { return json.opt("ct_amid_query_name"); }

    public Object getAdidQueryName() { return json.opt("ct_adid_query_name"); }

    public Object getCbQueryName() { return json.opt("ct_cb_query_name"); }

    public Object getHzidQueryName() { return json.opt("ct_hzid_query_name"); }

    public Object getShzi() { return json.opt("shzi"); }

    public Object getViewCompletedTrackingUrl() { return json.opt("view_completed_tracking_url"); }

    /**
     * Stays an Object, so callers must convert it themselves before using it as seconds.
     */
    public Object getForceViewSeconds() { return json.opt("force_view_seconds"); }
}
