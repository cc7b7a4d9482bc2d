package app.ui;

/**
 * Empty marker class that RecentContentErrorListener uses when naming the method the error came from.
 */
public class RecentContentErrorMethodOrigin {
}
