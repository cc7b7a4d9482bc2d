/*
 * More backend endpoints, concatenated from ApiConstants.BASE_URL at class initialization, so they
 * follow that setting.
 */
package app;

public class ApiUrls {
    public static final String roleListUrl = ApiConstants.BASE_URL + "roles";
    public static final String userProfileUrl = ApiConstants.BASE_URL + "profile/";
    public static final String settingsUrl = ApiConstants.BASE_URL + "settings/";
    public static final String PURCHASE_REPORT_URL = ApiConstants.BASE_URL + "purchase/report";
}
