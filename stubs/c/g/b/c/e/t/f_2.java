// Stand-in for the Play services logger that the ads client uses.
package c.g.b.c.e.t;

import android.util.Log;

public class f_2 {
    public static void G4(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
