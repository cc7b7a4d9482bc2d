package app.auth.model;

/**
 * Holds a token and secret as public, mutable fields.
 */
public class Credentials {
    public String token;
    public String secret;

    public Credentials(String provider, String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

}
