/*
 * Produces the signature of a query string.
 */
package ad.sdk;

public class QuerySigner {
    /**
     * Returns Md5Util.md5 of the query exactly as it is passed in.
     */
    public static String sign(String query) {
        return Md5Util.md5(query);
    }
}
