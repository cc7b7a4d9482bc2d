package sdk.core.ad;

import android.view.View;
import android.view.animation.Animation;

import net.nend.android.NendAdFullBoardView;

/**
 * Once the information button has slid to the edge, the board is shown as opened and the
 * presenter shows the information page.
 */
public class SlideOutListener extends NendAdFullBoardView.SimpleAnimationListener {
    public final NendAdFullBoardView fullBoardView;

    public SlideOutListener(NendAdFullBoardView fullBoardView, View button, int left) {
        super(null);
        this.fullBoardView = fullBoardView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fullBoardView.isShown = true;
        fullBoardView.adPresenter.show(fullBoardView.getContext());
    }
}
