// Stand-in for androidx.fragment.app.FragmentTransaction: hands on to a platform FragmentTransaction.
package b.o.d;

import android.app.FragmentTransaction;

public abstract class k0 {
    public final FragmentTransaction t;

    public k0(FragmentTransaction t) {
        this.t = t;
    }

    public k0 setCustomAnimations(int enter, int exit) {
        t.setCustomAnimations(enter, exit);
        return this;
    }

    public k0 k(int containerViewId, m fragment, String tag) {
        t.replace(containerViewId, fragment, tag);
        return this;
    }

    public k0 c(String name) {
        t.addToBackStack(name);
        return this;
    }

    public int e() {
        return t.commit();
    }
}
