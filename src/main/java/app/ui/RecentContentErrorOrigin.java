package app.ui;

/**
 * Empty marker class. Only its name is used, as the origin RecentContentErrorListener reports.
 */
public class RecentContentErrorOrigin {
}
