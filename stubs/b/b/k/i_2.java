// Stand-in for androidx.appcompat.app.AppCompatActivity: the platform action bar as the support one.
package b.b.k;

import android.app.ActionBar;

public class i_2 extends b.o.d.p {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
