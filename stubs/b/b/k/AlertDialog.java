// Stand-in for androidx.appcompat.app.AlertDialog under this name (the same as b.b.k.f_2).
package b.b.k;

import android.content.Context;

public class AlertDialog extends f_2 {

    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends f_2.a_2 {

        public Builder(Context context) {
            super(context);
        }
    }
}
