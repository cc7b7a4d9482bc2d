// Stand-in for androidx.fragment.app.FragmentManager: hands on to the platform FragmentManager.
package b.o.d;

public class c0 {
    public final android.app.FragmentManager f;

    public c0(android.app.FragmentManager f) {
        this.f = f;
    }

    public void X() {
        f.popBackStack();
    }
}
