/*
 * Holds the backend endpoint strings, the backend date pattern and static checks for dates, email
 * addresses and user names. Every URL is concatenated from BASE_URL once, when the class is
 * initialized.
 */
package app;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import net.obviren.gamestation.utils.Tools;

/**
 * The backend's addresses, all built from the one setting gamestation.backend (stubs/backend lists the endpoints).
 */
public class ApiConstants {
    /**
     * Read once at class initialization, so the system property must be set before any constant
     * here is first used; it must end with "/" since each path is appended directly, e.g.
     * "profile/update".
     */
    public static final String BASE_URL = System.getProperty("gamestation.backend", "http://127.0.0.1:8585/");

    public static final String API_BASE_URL = BASE_URL + "version/";
    public static final String CONTENT_LINK_URL = BASE_URL + "content/link";
    public static final String imageBaseUrl = BASE_URL + "images/";
    public static final String avatarUrl = imageBaseUrl;
    public static final String itemBoxUrl = BASE_URL + "itembox/";
    public static final String languageUrl = BASE_URL + "language";
    public static final String updateProfileUrl = BASE_URL + "profile/update";
    public static final String renameTicketUrl = BASE_URL + "profile/rename";

    public static final String registerUrl = BASE_URL + "register";
    public static final String guestUrl = BASE_URL + "guest";
    public static final String addCommentUrl = BASE_URL + "comment/add";
    public static final String commentListUrl = BASE_URL + "comment/list";
    public static final String contentCheckUrl = BASE_URL + "content/check";
    public static final String bookmarkAddUrl = BASE_URL + "bookmark/add";
    public static final String bookmarkRemoveUrl = BASE_URL + "bookmark/remove";
    public static final String rewardUpdateUrl = BASE_URL + "reward/update";
    public static final String rewardCountUrl = BASE_URL + "reward/count";
    public static final String categoryListUrl = BASE_URL + "categories";
    public static final String contentListUrl = BASE_URL + "contents";
    public static final String userInfoUrl = BASE_URL + "user/info";
    public static final String itemPurchaseUrl = BASE_URL + "shop/purchase";
    public static final String itemPriceUrl = BASE_URL + "shop/prices";
    public static final String gachaListUrl = BASE_URL + "gacha/list";
    public static final String gachaDrawUrl = BASE_URL + "gacha/draw";
    public static final String rankingUrl = BASE_URL + "ranking";

    /** Dates come from the backend as "yyyy-MM-dd HH:mm:ss" in GMT. */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * matches() needs the whole string to fit; Java's \w is ASCII-only here, and at least one dot
     * is required after the @, so a bare host name fails.
     */
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    /**
     * Whitespace or any one of these symbols anywhere in a name makes it invalid.
     */
    private static final Pattern USERNAME_SYMBOLS = Pattern.compile("[\\s\"'<>&\\\\/%,;:?#=+|`]");

    /** A publish date as the day it falls on in this device's time zone; text that isn't a date is shown as it is. */
    public static String formatDate(String date) {
        // A new SimpleDateFormat per call since instances are not thread-safe; with no zone set it
        // formats in the device's default zone.
        try {
            return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Tools.parseGmtDate(date));
        } catch (ParseException | NullPointerException e) {
            // Unparseable text, and input that ends in a NullPointerException, come back as given.
            return date;
        }
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isValidUsername(String username) {
        // find() looks for any forbidden symbol; an empty name has none and passes.
        return username != null && !USERNAME_SYMBOLS.matcher(username).find();
    }
}
