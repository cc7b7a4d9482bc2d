/*
 * Inflates the full-board ad layout and attaches the presenter passed in the intent, plus a click
 * listener that holds this activity. It makes the layout's close button visible and wires it to
 * finish. The handler key from the intent is stored on the activity; the ClickHandler it refers to
 * lives in a static SparseArray shared by all instances.
 */
package net.nend.android.internal.ui.activities.fullboard;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import net.nend.android.NendAdFullBoardView;
import net.obviren.gamestation.R;
import sdk.core.ad.AdPresenter;

/**
 * Shows a full-board ad. Start it with its AdPresenter as EXTRA_PRESENTER and, to hear of clicks,
 * the key of a ClickHandler put in ClickHandlers.handlers as EXTRA_HANDLER_KEY.
 */
public class NendAdFullBoardActivity extends Activity {
    public static final String EXTRA_PRESENTER = "presenter";
    public static final String EXTRA_HANDLER_KEY = "handlerKey";

    public int handlerKey;
    public NendAdFullBoardView boardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The key is 0 when the extra is absent.
        handlerKey = getIntent().getIntExtra(EXTRA_HANDLER_KEY, 0);
        boardView = (NendAdFullBoardView) getLayoutInflater().inflate(R.layout.nend_full_board_ad, null);
        boardView.adPresenter = (AdPresenter) getIntent().getSerializableExtra(EXTRA_PRESENTER);
        boardView.setOnAdClickListener(new ActivityAdClickListener(this));
        // Made visible here, so the close button's visibility in the inflated layout does not
        // matter.
        boardView.closeButton.setVisibility(View.VISIBLE);
        boardView.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(boardView);
    }

    public static class ActivityAdClickListener implements NendAdFullBoardView.IClickListener {
        public final NendAdFullBoardActivity activity;

        public ActivityAdClickListener(NendAdFullBoardActivity activity) {
            this.activity = activity;
        }
    }

    public static class ClickHandlers {
        /**
         * Static, so its entries outlive any one activity and stay until removed; they are keyed
         * by the int passed as EXTRA_HANDLER_KEY.
         */
        public static final SparseArray<ClickHandler> handlers = new SparseArray<>();
    }

    public interface ClickHandler {
        void onAdClicked();
    }
}
