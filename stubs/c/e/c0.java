// Stand-in for the Facebook SDK's session accessor: the current access token, or null.
package c.e;

import com.facebook.AccessToken;

public class c0 {
    public static Object b() {
        return AccessToken.current;
    }
}
