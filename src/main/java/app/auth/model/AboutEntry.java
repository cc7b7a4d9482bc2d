package app.auth.model;

/**
 * Holds an about row's title and subtitle as public, mutable fields.
 */
public class AboutEntry {
    public String title;
    public String subtitle;

    public AboutEntry(String provider, String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

}
