// Stand-in for androidx.appcompat.app.AlertController: only its AlertParams, read by b.b.k.f_2.a_2.
package androidx.appcompat.app;

import android.view.View;

public class AlertController {

    public static class AlertParams {
        public CharSequence f;
        public CharSequence h;
        public boolean m = true;
        public int s;
        public View t;
        public boolean u;
    }

    public static class b_2 extends AlertParams {
    }
}
