// Stand-in for com.google.android.material.snackbar.Snackbar: a message bar with an optional action at the bottom of the nearest CoordinatorLayout or content frame.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class Snackbar {
    public static final int LENGTH_LONG = 0;
    private final ViewGroup parent;
    private final LinearLayout bar;
    private final Button action;

    private Snackbar(View view, CharSequence message) {
        parent = findParent(view);
        bar = new LinearLayout(view.getContext());
        bar.setBackgroundColor(0xFF323232);
        TextView text = new TextView(view.getContext());
        text.setText(message);
        text.setTextColor(Color.WHITE);
        bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(view.getContext());
        action.setVisibility(View.GONE);
        bar.addView(action);
    }

    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout || view.getId() == android.R.id.content && view instanceof FrameLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof FrameLayout) {
                fallback = (ViewGroup) view;
            }
            ViewParent next = view.getParent();
            view = next instanceof View ? (View) next : null;
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return fallback;
    }

    public static Snackbar make(View view, int resId, int duration) {
        return make(view, view.getContext().getText(resId), duration);
    }

    /**
     * The duration is ignored; show always removes the bar after 2750 ms.
     */
    public static Snackbar make(View view, CharSequence message, int duration) {
        return new Snackbar(view, message);
    }

    public static Snackbar h(View view, int resId, int duration) {
        return make(view, resId, duration);
    }

    public Snackbar j(int resId, View.OnClickListener listener) {
        action.setText(resId);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public void k(int color) {
        action.setTextColor(color);
    }

    /**
     * The bar is added at once with no queue or animation, unlike the library, which shows one bar
     * at a time.
     */
    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(this::dismiss, 2750);
    }

    public void l() {
        show();
    }

    private void dismiss() {
        parent.removeView(bar);
    }
}
