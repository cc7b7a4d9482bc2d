// Stand-in for androidx.fragment.app.FragmentManager under its real name (the same as b.o.d.c0).
package b.o.d;

import android.app.Fragment;

public class FragmentManager extends c0 {

    public FragmentManager(android.app.FragmentManager f) {
        super(f);
    }

    public Fragment findFragmentByTag(String tag) {
        return f.findFragmentByTag(tag);
    }
}
