// Stand-in for androidx.fragment.app.Fragment: a platform Fragment whose transaction animations, like AndroidX's, may be view animations (res/anim).
package androidx.fragment.app;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class Fragment extends android.app.Fragment {

    // Play the view animation on the view and keep it in its container for as long.
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0 || getView() == null) {
            return null;
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        getView().startAnimation(animation);
        return ValueAnimator.ofInt(0, 1).setDuration(animation.getDuration());
    }
}
