package net.obviren.gamestation.activities;

import app.ui.callbacks.ContentOpenClickListener;
import app.ui.callbacks.LoginOpenClickListener;

import net.obviren.gamestation.R;

/**
 * Wires the play and login buttons of the content card.
 */
public class OneContentLinkActivity$ButtonHandler {
    public final OneContentLinkActivity activity;

    public OneContentLinkActivity$ButtonHandler(OneContentLinkActivity activity) {
        this.activity = activity;
        activity.openButton.setOnClickListener(new ContentOpenClickListener(this));
        activity.findViewById(R.id.btnContentLogin).setOnClickListener(new LoginOpenClickListener(this));
    }
}
