// Stand-in for androidx.fragment.app.Fragment: the platform DialogFragment (a plain Fragment when added to a container) under the obfuscated member names.
package b.o.d;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class m extends DialogFragment {
    public c0 C;
    public boolean O;
    public Bundle q_2;

    public View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void C0(View view, Bundle savedInstanceState) {
    }

    public void n0() {
    }

    public void m0() {
    }

    public void y0() {
    }

    public void u0() {
    }

    public p d() {
        return (p) getActivity();
    }

    public Context w() {
        return getContext();
    }

    public Resources N() {
        return getResources();
    }

    public String R(int resId) {
        return getString(resId);
    }

    public void P0(Bundle args) {
        q_2 = args;
        setArguments(args);
    }

    public void V0(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        C = new c0(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return l0(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        C0(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        y0();
    }

    @Override
    public void onPause() {
        super.onPause();
        u0();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        n0();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        m0();
    }

    // The transaction animations are view animations (res/anim): play them on the view and keep it
    // in its container for as long.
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
