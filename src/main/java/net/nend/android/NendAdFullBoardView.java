/*
 * Full-screen ad layout that wires tap handling onto its inflated child views and reports
 * readiness to an AdPresenter. After inflation, the card and the optional action button share a
 * CardClickListener, and the information button runs a slide-or-show step. A one-shot pre-draw
 * listener calls the presenter's onViewReady. Callers must set the presenter before the first draw
 * or tap. Force dark is disabled at construction, and any later attempt to change it throws.
 */
package net.nend.android;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.obviren.gamestation.R;
import sdk.core.ad.AdPresenter;
import sdk.core.ad.SlideOutListener;

public class NendAdFullBoardView extends ConstraintLayout {
    /**
     * Must be assigned before the first pre-draw pass and before any tap, since both paths
     * dereference it without a null check.
     */
    public AdPresenter adPresenter;
    public View closeButton;
    public IClickListener adClickListener;
    public boolean isShown = false;
    public final View.OnClickListener cardClickListener = new CardClickListener(this);
    public final View.OnClickListener informationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NendAdFullBoardView.onInformationClick(NendAdFullBoardView.this, view);
        }
    };

    public NendAdFullBoardView(Context context, AttributeSet set) {
        super(context, set);
        // Calls the superclass method directly because this class's override throws; force dark
        // exists only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setForceDarkAllowed(false);
        }
    }

    /**
     * Slides the information button back to the left edge; once it is already there,
     * marks it as shown and lets the presenter handle the tap.
     */
    public static void onInformationClick(NendAdFullBoardView fullBoardView, View view) {
        // Taps are ignored while an animation is attached to the button.
        if (view.getAnimation() == null) {
            int left = view.getLeft();
            if (left != 0) {
                fullBoardView.isShown = false;
                // Slides horizontally from the current spot to x = 0; with left = 120 the view
                // moves by -120 pixels over one second, and fill-after keeps it at the end
                // position.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) (0 - left), 0.0f, 0.0f);
                translateAnimation.setDuration(1000L);
                translateAnimation.setFillAfter(true);
                translateAnimation.setFillEnabled(true);
                translateAnimation.setAnimationListener(new SlideOutListener(fullBoardView, view, left));
                view.startAnimation(translateAnimation);
            } else {
                fullBoardView.isShown = true;
                fullBoardView.adPresenter.show(fullBoardView.getContext());
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Layout previews skip the wiring, which needs real view ids and a presenter.
        if (isInEditMode()) {
            return;
        }
        closeButton = findViewById(R.id.nend_full_board_ad_close_button);
        // The close button starts hidden; nothing in this class makes it visible.
        closeButton.setVisibility(View.GONE);
        findViewById(R.id.nend_full_board_ad_card).setOnClickListener(cardClickListener);
        findViewById(R.id.nend_full_board_ad_information_button).setOnClickListener(informationClickListener);
        View actionButton = findViewById(R.id.nend_full_board_ad_action_button);
        // The action button is optional in the layout; when present, it behaves like the card.
        if (actionButton != null) {
            actionButton.setOnClickListener(cardClickListener);
        }
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    NendAdFullBoardView.this.adPresenter.onViewReady();
                    ViewTreeObserver observer = NendAdFullBoardView.this.getViewTreeObserver();
                    // Removing the listener makes onViewReady run only on the first draw.
                    if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(this);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void setForceDarkAllowed(boolean allowed) {
        throw new RuntimeException("NendAdFullBoardView only works our defined theme...");
    }

    public void setOnAdClickListener(IClickListener listener) {
        adClickListener = listener;
    }

    public abstract static class SimpleAnimationListener implements Animation.AnimationListener {
        /**
         * The constructor argument is ignored; subclasses supply only onAnimationEnd.
         */
        public SimpleAnimationListener(CardClickListener clickListener) {}

        @Override
        public void onAnimationRepeat(Animation animation) {}

        @Override
        public void onAnimationStart(Animation animation) {}
    }

    /**
     * Marker type with no methods; CardClickListener casts it to the activity's listener.
     */
    public interface IClickListener {}
}
