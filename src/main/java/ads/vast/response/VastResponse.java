/*
 * Parses a VAST XML string once and turns it into flat, final string and offset fields for a
 * single inline ad. The constructor checks the parse result and the version. It then fills each
 * field by walking VAST/Ad/InLine, its creatives, the first eligible Linear and the first
 * Companion through getInlineAd, getCreatives, getLinear and getCompanion, calling them again for
 * every field. Those helpers and the constructor report problems into errorHolder, which keeps
 * only the first code, so the order of the steps decides which error a caller sees. Parsing never
 * stops on an error: fields whose nodes are missing fall back to empty strings, null or -1. Static
 * helpers handle URL macros, offset strings and ad type names.
 */
package ads.vast.response;

import android.os.Build;
import android.text.TextUtils;

import ads.sdk.core.internal.util.AdLog;
import ad.xml.XmlDocumentParser;
import ad.xml.XmlNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

import org.json.JSONException;

public class VastResponse {

    /**
     * Ad types that parseAdType accepts; it holds both AdType constants, so taking one out here
     * makes parseAdType reject that type.
     */
    public static final ArrayList<AdType> supportedAdTypes = new ArrayList<AdType>() {
        {
            add(AdType.VAST);
            add(AdType.MRAID);
        }
    };

    public final String adTitle;
    public final String advertiser;
    public final String description;
    public final String impressionUrl;
    public final String trackingUrl;

    public final String errorUrl;
    public final String videoClickTracking;
    public final String companionClickTracking;
    public final String pauseUrl;
    public final String skipUrl;
    public final String completeUrl;
    public final String progressUrl;

    public final String mediaFileUrl;
    public final String iconClickThrough;
    public final String videoClickThrough;
    public final String companionClickThrough;
    public final String iFrameResource;

    /**
     * Whole seconds from parseOffsetSeconds, or -1 when the attribute or tracking event is absent
     * or unparsable.
     */
    public final int skipOffset;
    public final int progressOffset;

    /**
     * The constructor and the lookup helpers all write into this holder, so only the earliest
     * problem found is reported.
     */
    public VastErrorHolder errorHolder = new VastErrorHolder();

    public VastResponse(String vastXml) {
        List<XmlNode> selected = null;
        XmlDocumentParser parser = new XmlDocumentParser(vastXml);
        // Error codes are recorded but parsing goes on, so the fields below are still filled from
        // whatever the document holds. A missing VAST root records UNDEFINED_ERROR first, which
        // then masks the version error below.
        switch (parser.parseError) {
            case NONE:
                boolean isVast30 = false;
                List<XmlNode> vast = AdLog.selectNodes("VAST", parser.document);
                if (!vast.isEmpty()) {
                    isVast30 = "3.0".equals(vast.get(0).getAttribute("version"));
                } else {
                    errorHolder.setErrorCode(VastErrorCode.UNDEFINED_ERROR);
                }
                // Any version other than exactly "3.0", for example "2.0", is treated as
                // unsupported.
                if (!isVast30) {
                    errorHolder.setErrorCode(VastErrorCode.VAST_VERSION_OF_RESPONSE_NOT_SUPPORTED);
                    break;
                }
                break;
            case XML_PARSING_ERROR:
                errorHolder.setErrorCode(VastErrorCode.XML_PARSING_ERROR);
                break;
            case SCHEMA_VALIDATION_ERROR:
                errorHolder.setErrorCode(VastErrorCode.VAST_SCHEMA_VALIDATION_ERROR);
                break;
            default:
                errorHolder.setErrorCode(VastErrorCode.UNDEFINED_ERROR);
                break;
        }

        // Each field re-runs the lookup chain from the document root instead of reusing a node, so
        // each call can try to record the same errors again; only the first one sticks.
        XmlNode linear = getLinear(parser);
        String mediaUrl = "";
        if (linear != null) {
            List<XmlNode> mediaFiles = AdLog.selectNodes("MediaFiles/MediaFile", linear.node);
            if (!mediaFiles.isEmpty()) {
                mediaUrl = mediaFiles.get(0).getText();
            } else {
                // This code then masks CANNOT_FIND_MEDIAFILE below; when Linear itself is missing,
                // getLinear has already recorded its own code.
                errorHolder.setErrorCode(VastErrorCode.FILE_NOT_FOUND);
            }
        }
        // Null or empty text in the first MediaFile counts as no media file.
        if (TextUtils.isEmpty(mediaUrl)) {
            errorHolder.setErrorCode(VastErrorCode.CANNOT_FIND_MEDIAFILE);
        }
        this.mediaFileUrl = mediaUrl;

        String iconClick = "";
        linear = getLinear(parser);
        if (linear != null) {
            List<XmlNode> icons = AdLog.selectNodes("Icons/Icon", linear.node);
            if (!icons.isEmpty()) {
                iconClick = icons.get(0).selectText("IconClicks/IconClickThrough");
            }
        }
        // A missing icon or video click-through counts as a no-ads error, though the field is
        // still set to whatever was found.
        if (TextUtils.isEmpty(iconClick)) {
            errorHolder.setErrorCode(VastErrorCode.NO_ADS_VAST_RESPONSE_AFTER_ONE_OR_MORE_WRAPPERS);
        }
        this.iconClickThrough = iconClick;

        String videoClick = "";
        linear = getLinear(parser);
        if (linear != null) {
            videoClick = linear.selectText("VideoClicks/ClickThrough");
        }
        if (TextUtils.isEmpty(videoClick)) {
            errorHolder.setErrorCode(VastErrorCode.NO_ADS_VAST_RESPONSE_AFTER_ONE_OR_MORE_WRAPPERS);
        }
        this.videoClickThrough = videoClick;

        String companionClick = "";
        XmlNode companion = getCompanion(parser);
        if (companion != null) {
            companionClick = companion.selectText("CompanionClickThrough");
        }
        this.companionClickThrough = companionClick;

        String iFrame = "";
        companion = getCompanion(parser);
        if (companion != null) {
            iFrame = companion.selectText("IFrameResource");
        }
        this.iFrameResource = iFrame;

        // Only the first Tracking whose event is "progress" is used: offset="00:00:10" gives 10,
        // and a percentage offset gives -1.
        int offset = -1;
        linear = getLinear(parser);
        if (linear != null) {
            List<XmlNode> tracking = AdLog.selectNodes("TrackingEvents/Tracking", linear.node);
            for (XmlNode trackingEvent : tracking) {
                if ("progress".equals(trackingEvent.getAttribute("event"))) {
                    offset = parseOffsetSeconds(trackingEvent.getAttribute("offset"));
                    break;
                }
            }
        }
        this.progressOffset = offset;

        offset = -1;
        linear = getLinear(parser);
        if (linear != null) {
            // The skip offset comes from the Linear element's own skipOffset attribute, not from a
            // tracking event.
            offset = parseOffsetSeconds(linear.getAttribute("skipOffset"));
        }
        this.skipOffset = offset;

        String title = "";
        XmlNode ad = getInlineAd(parser);
        if (ad != null) {
            List<XmlNode> nodes = AdLog.selectNodes("AdTitle", ad.node);
            if (!nodes.isEmpty()) {
                title = nodes.get(0).getText();
            }
        }
        // Null text from the node becomes "", so adTitle, advertiser and description are never
        // null; errorUrl and impressionUrl below get no such step.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        this.adTitle = title;

        String advertiser = "";
        ad = getInlineAd(parser);
        if (ad != null) {
            List<XmlNode> nodes = AdLog.selectNodes("Advertiser", ad.node);
            if (!nodes.isEmpty()) {
                advertiser = nodes.get(0).getText();
            }
        }
        if (TextUtils.isEmpty(advertiser)) {
            advertiser = "";
        }
        this.advertiser = advertiser;

        String description = "";
        ad = getInlineAd(parser);
        if (ad != null) {
            List<XmlNode> nodes = AdLog.selectNodes("Description", ad.node);
            if (!nodes.isEmpty()) {
                description = nodes.get(0).getText();
            }
        }
        if (TextUtils.isEmpty(description)) {
            description = "";
        }
        this.description = description;

        String errorUrl = "";
        ad = getInlineAd(parser);
        if (ad != null) {
            selected = AdLog.selectNodes("Error", ad.node);
            if (!selected.isEmpty()) {
                errorUrl = selected.get(0).getText();
            }
        }
        this.errorUrl = errorUrl;

        String imUrl = "";
        ad = getInlineAd(parser);
        if (ad != null) {
            List<XmlNode> nodes = AdLog.selectNodes("Impression", ad.node);
            if (!nodes.isEmpty()) {
                imUrl = nodes.get(0).getText();
            }
        }
        this.impressionUrl = imUrl;

        // These four URLs may be null when the Linear or the matching event is absent, unlike the
        // string fields above.
        this.pauseUrl = getTrackingUrl(parser, TrackingEvent.PAUSE);

        this.skipUrl = getTrackingUrl(parser, TrackingEvent.SKIP);

        this.completeUrl = getTrackingUrl(parser, TrackingEvent.COMPLETE);

        this.progressUrl = getTrackingUrl(parser, TrackingEvent.PROGRESS);

        String click = "";
        linear = getLinear(parser);
        if (linear != null) {
            click = linear.selectText("VideoClicks/ClickTracking");
        }
        this.videoClickTracking = click;

        String clickTracking = "";
        companion = getCompanion(parser);
        if (companion != null) {
            clickTracking = companion.selectText("CompanionClickTracking");
        }
        this.companionClickTracking = clickTracking;

        // Takes the text of the companion's first Tracking element, whatever its event attribute.
        String tracking = "";
        companion = getCompanion(parser);
        if (companion != null) {
            selected = AdLog.selectNodes("TrackingEvents/Tracking", companion.node);
            if (!selected.isEmpty()) {
                tracking = selected.get(0).getText();
            }
        }
        this.trackingUrl = tracking;
    }

    // Removes every [MACRO] placeholder that is not one of the known macros.
    public static String stripUnknownMacros(String url){
        if(!TextUtils.isEmpty(url)){
            // The lazy pattern makes "[A][B]" match as "[A]" and "[B]" rather than one token. The
            // matcher scans the string as passed in, so reassigning url does not disturb the loop,
            // and String.replace drops every copy of an unknown token at once. Example:
            // "t=[TIMESPENTVIEWING]&x=[FOO]" becomes "t=[TIMESPENTVIEWING]&x=". Null or empty
            // input is returned as is.
            Pattern pattern = Pattern.compile("\\[.+?]");
            Matcher matcher = pattern.matcher(url);
            while(matcher.find()){
                String macroCode = matcher.group();
                ArrayList<String> knownMacros = new ArrayList<>();
                for(MacroName name : MacroName.values()){
                    knownMacros.add(toMacro(name));
                }
                if(!knownMacros.contains(macroCode)){
                    url = url.replace(macroCode, "");
                }
            }
        }
        return url;
    }

    public static String toMacro(MacroName name){
        // Wraps the enum name in brackets, so ERRORCODE gives "[ERRORCODE]", the form that
        // stripUnknownMacros compares against.
        return "[" + name.toString() + "]";
    }

    public static String replaceMacro(MacroName name, String url, String value){
        // Does nothing when url or value is null or empty, so unknown macros then stay. Otherwise
        // every occurrence is replaced before the strip: ERRORCODE, "e?c=[ERRORCODE]&d=[X]", "400"
        // gives "e?c=400&d=". A value that itself contains a bracketed token is stripped as well.
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(value)){
            url = url.replace(toMacro(name), value);
            url = stripUnknownMacros(url);
        }
        return url;
    }

    // Converts an HH:mm:ss offset to seconds; -1 when empty or unparsable.
    public static int parseOffsetSeconds(String offset){
        if(!TextUtils.isEmpty(offset)){
            // API 26 and up use java.time: ISO_LOCAL_TIME takes HH:mm with optional seconds and
            // fraction, and toSecondOfDay drops the fraction, so "01:02:03.5" gives 3723; an
            // unparsable value such as "25%" gives -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    return LocalTime.parse(offset, DateTimeFormatter.ISO_LOCAL_TIME).toSecondOfDay();
                } catch (DateTimeParseException e) {
                    return -1;
                }
            }
            try {
                // Older APIs parse with SimpleDateFormat and rebuild the seconds from the calendar
                // fields. Both use the default time zone, so "01:02:03" gives 3600 + 120 + 3 =
                // 3723. A ParseException is printed and falls through to -1.
                Date date = new SimpleDateFormat("HH:mm:ss", Locale.ROOT).parse(offset);
                if (date != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int hourSeconds = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60;
                    return calendar.get(Calendar.MINUTE) * 60 + hourSeconds + calendar.get(Calendar.SECOND);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }


    /**
     * SneakyThrows lets the checked JSONException escape without a throws clause, so callers that
     * need to handle it must catch it without the compiler asking. The IllegalArgumentException
     * from valueOf for an unknown name becomes a JSONException.
     */
    @SneakyThrows
    public static AdType parseAdType(String adType) {
        AdType adt;
        try {
            adt = AdType.valueOf(adType);
        }catch (IllegalArgumentException e){
            throw new JSONException("Unknown adType " + adType + ".");
        }
        if(supportedAdTypes.contains(adt)) {
            return adt;
        }
        // Reached only for a constant that is not in supportedAdTypes.
        throw new JSONException("Unknown adType " + adType + ".");
    }

    public final String getTrackingUrl(XmlDocumentParser parser, TrackingEvent event) {
        String url = null;
        XmlNode linear = getLinear(parser);
        if (linear != null) {
            List<XmlNode> nodes = AdLog.selectNodes("TrackingEvents/Tracking", linear.node);
            for (XmlNode tracking : nodes) {
                // The enum name is lowercased to match the event attribute, so PROGRESS looks for
                // event="progress". Only the first match is returned, and null when none matches
                // or there is no Linear.
                if (event.toString().toLowerCase(Locale.ROOT).equals(tracking.getAttribute("event"))) {
                    url = tracking.getText();
                    break;
                }
            }
        }
        return url;
    }

    public final XmlNode getInlineAd(XmlDocumentParser parser) {
        List<XmlNode> ads = AdLog.selectNodes("VAST/Ad", parser.document);
        // Exactly one Ad must be present and it must hold exactly one InLine; zero or several Ads,
        // or an Ad without InLine, return null. Several InLine elements record
        // WRAPPER_LIMIT_REACHED before the general no-ads code, so that code is the one kept.
        if (ads.size() == 1) {
            List<XmlNode> inlineAds = AdLog.selectNodes("InLine", ads.get(0).node);
            if (!inlineAds.isEmpty()) {
                if (inlineAds.size() == 1) {
                    return inlineAds.get(0);
                } else {
                    errorHolder.setErrorCode(VastErrorCode.WRAPPER_LIMIT_REACHED);
                }
            }
        }
        errorHolder.setErrorCode(VastErrorCode.NO_ADS_VAST_RESPONSE_AFTER_ONE_OR_MORE_WRAPPERS);
        return null;
    }

    public final List<XmlNode> getCreatives(XmlDocumentParser parser) {
        XmlNode inlineAd = getInlineAd(parser);
        if (inlineAd != null) {
            List<XmlNode> ret = AdLog.selectNodes("Creatives/Creative", inlineAd.node);
            if (!ret.isEmpty()) {
                return ret;
            }
        }
        // Returns an empty list instead of null when there is no inline ad or it has no creatives,
        // so callers can loop over the result directly.
        errorHolder.setErrorCode(VastErrorCode.NO_ADS_VAST_RESPONSE_AFTER_ONE_OR_MORE_WRAPPERS);
        return new ArrayList<>();
    }

    public final XmlNode getCompanion(XmlDocumentParser parser) {
        List<XmlNode> creatives = getCreatives(parser);
        // Stops at the first creative that has CompanionAds and returns its first Companion, or
        // records GENERAL_COMPANIONADS_ERROR when that block is empty. When no creative has
        // CompanionAds, null is returned and nothing is recorded beyond what getCreatives set.
        for(XmlNode node : creatives){
            List<XmlNode> companionAds = AdLog.selectNodes("CompanionAds", node.node);
            if(!companionAds.isEmpty()){
                List<XmlNode> companion = AdLog.selectNodes("Companion", companionAds.get(0).node);
                if(!companion.isEmpty()){
                    return companion.get(0);
                }else{
                    errorHolder.setErrorCode(VastErrorCode.GENERAL_COMPANIONADS_ERROR);
                }
                break;
            }
        }
        return null;
    }

    /**
     * Only the first creative with sequence="1", or with none, is considered. If it has no Linear,
     * 400 is recorded before the 300 that follows, so 400 is the code kept.
     */
    public final XmlNode getLinear(XmlDocumentParser parser) {
        List<XmlNode> creatives = getCreatives(parser);
        for(XmlNode node : creatives){
            if("1".equals(node.getAttribute("sequence")) || node.getAttribute("sequence").isEmpty()){
                List<XmlNode> linear = AdLog.selectNodes("Linear", node.node);
                if(!linear.isEmpty()){
                    return linear.get(0);
                }else{
                    errorHolder.setErrorCode(VastErrorCode.GENERAL_LINEAR_ERROR);
                }
                break;
            }
        }
        // Reached both when no creative qualifies and after a creative without Linear breaks the
        // loop.
        errorHolder.setErrorCode(VastErrorCode.GENERAL_WRAPPER_ERROR);
        return null;
    }

    //----------------------------------------------------------------
    //
    // nested data types
    //
    //----------------------------------------------------------------
    public enum AdType {
        VAST,
        MRAID
    }

    /**
     * getTrackingUrl lowercases these names to match Tracking event attributes.
     */
    public enum TrackingEvent {
        PAUSE,
        SKIP,
        COMPLETE,
        PROGRESS
    }

    /**
     * Each name in brackets is a macro that stripUnknownMacros keeps.
     */
    public enum MacroName {
        TIMESPENTVIEWING,
        ERRORCODE
    }
}
