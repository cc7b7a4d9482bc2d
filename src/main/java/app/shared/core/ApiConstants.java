/*
 * Re-exports the image base URL and builds the profile photo upload URL.
 */
package app.shared.core;

public class ApiConstants {
    public static final String IMAGE_BASE_URL = app.ApiConstants.imageBaseUrl;
    public static final String PROFILE_PHOTO_UPLOAD_URL = app.ApiConstants.BASE_URL + "photo";
}
