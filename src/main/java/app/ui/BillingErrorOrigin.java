package app.ui;

/**
 * Empty marker class. Only its name is used, as the origin BillingErrorListener reports.
 */
public class BillingErrorOrigin {
}
