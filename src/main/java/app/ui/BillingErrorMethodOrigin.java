package app.ui;

/**
 * Empty marker class that BillingErrorListener uses when naming the method the error came from.
 */
public class BillingErrorMethodOrigin {
}
