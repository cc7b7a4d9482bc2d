package ad.sdk;

import java.io.Serializable;
import java.util.Date;

/**
 * A view log as ViewLogManager keeps it: the POST body, its dedup token and when it was made.
 */
public class ViewLogEntry implements Serializable {
    public boolean sent;
    public boolean removable = true;
    public String body;
    public String token;
    public Date expiresAt;
}
