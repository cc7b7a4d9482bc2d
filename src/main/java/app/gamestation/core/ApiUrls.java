/*
 * The login endpoint URL, formed by appending "login" to the shared BASE_URL.
 */
package app.gamestation.core;

public class ApiUrls {
    public static final String LOGIN_URL = app.ApiConstants.BASE_URL + "login";
}
