package ad.sdk;

import java.util.Date;

/**
 * A view log from the page; the same signed query twice is one log.
 */
public class ViewLog extends ViewLogEntry {
    public ViewLog(String adId, String contentId, String creativeId, String viewTime, boolean skipped, long vt,
                   String signedQuery, Boolean sent, Date now) {
        this.body = signedQuery;
        this.token = Md5Util.md5(signedQuery);
        this.sent = sent;
        this.expiresAt = now;
    }
}
