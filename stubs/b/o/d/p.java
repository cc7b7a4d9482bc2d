// Stand-in for androidx.fragment.app.FragmentActivity: a platform Activity with its fragment manager.
package b.o.d;

import android.app.Activity;

public class p extends Activity {
    public final OnBackPressedDispatcher q_2 = new OnBackPressedDispatcher();
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }

    public c0 P() {
        return getSupportFragmentManager();
    }

    @Override
    public void onBackPressed() {
        q_2.a();
    }

    // Back pops the fragment back stack first, as AndroidX's dispatcher does.
    public class OnBackPressedDispatcher {
        public void a() {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStackImmediate();
            } else {
                p.super.onBackPressed();
            }
        }
    }
}
