/*
 * Builds the help, terms, privacy, payment and commercial-law page URLs by appending a path ending
 * in a slash to app.ApiConstants.BASE_URL. It also re-exports the shared image base URL.
 */
package app.game.content;

public class ApiConstants {
    public static final String imageBaseUrl = app.ApiConstants.imageBaseUrl;
    public static final String helpUrl = app.ApiConstants.BASE_URL + "pages/help/";
    public static final String termsUrl = app.ApiConstants.BASE_URL + "pages/terms/";
    public static final String privacyUrl = app.ApiConstants.BASE_URL + "pages/privacy/";
    public static final String paymentUrl = app.ApiConstants.BASE_URL + "pages/payment/";
    public static final String commercialLawUrl = app.ApiConstants.BASE_URL + "pages/commercial/";
}
