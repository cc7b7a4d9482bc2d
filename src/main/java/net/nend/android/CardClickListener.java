/*
 * Opens the ad's click URL when the full-board card is tapped, then notifies the click handler
 * registered under the owning activity's handler key, if there is one.
 */
package net.nend.android;

import android.view.View;

import ads.sdk.core.internal.util.AdLog;

import net.nend.android.internal.ui.activities.fullboard.NendAdFullBoardActivity;

public class CardClickListener implements View.OnClickListener {
    public final NendAdFullBoardView fullBoardView;

    public CardClickListener(NendAdFullBoardView nendAdFullBoardView) {
        this.fullBoardView = nendAdFullBoardView;
    }

    @Override
    public void onClick(View view) {
        AdLog.openUrl(view.getContext(), this.fullBoardView.adPresenter.clickUrl);
        NendAdFullBoardView.IClickListener clickListener = this.fullBoardView.adClickListener;
        if (clickListener != null) {
            // Assumes the listener is the activity's ActivityAdClickListener; its handler key
            // selects an entry in the shared handler map, and a missing entry skips the
            // notification.
            int handlerKey = ((NendAdFullBoardActivity.ActivityAdClickListener) clickListener).activity.handlerKey;
            NendAdFullBoardActivity.ClickHandler clickHandler = NendAdFullBoardActivity.ClickHandlers.handlers.get(handlerKey);
            if (clickHandler != null) {
                clickHandler.onAdClicked();
            }
        }
    }
}
