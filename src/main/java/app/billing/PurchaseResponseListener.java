/*
 * Handles the server's success reply to a purchase: it plays the level-up sound, writes the user
 * id and item code into MainActivity's static diamonds and coins fields, and splits the reply into
 * a user name and role title. It then reloads user info with a LevelUpAction as the follow-up,
 * which reads those static fields.
 */
package app.billing;

import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.AppController;

import app.services.SoundEffects;

import com.android.volley.Response;

public class PurchaseResponseListener implements Response.Listener {
    public final ShopManager owner;
    public final String itemCode;
    public final String userId;
    public final String priceText;

    public PurchaseResponseListener(ShopManager owner, String userId, String itemCode, String priceText) {
        this.owner = owner;
        this.userId = userId;
        this.itemCode = itemCode;
        this.priceText = priceText;
    }

    @Override
    public void onResponse(Object response) {
        String response1 = (String) response;
        AppController.getInstance().navigationHelper.playSound(SoundEffects.levelUpSound);
        MainActivity.diamonds = this.userId;
        MainActivity.coins = this.itemCode;

        // The reply needs a non-empty part after a ':'. For example, "abc:Gold" gives userName
        // "abc" and roleTitle "Gold", while "abc" or "abc:" split into a single element, so
        // responses[1] throws ArrayIndexOutOfBoundsException.
        String[] responses = response1.split(":");
        MainActivity.userName = responses[0];
        MainActivity.roleTitle = responses[1];
        // The same two parts are also copied into AppController's deviceId and languageCode
        // fields.
        AppController.getInstance().deviceId = MainActivity.userName;
        AppController.getInstance().languageCode = MainActivity.roleTitle;

        // The static fields must be set before this call, because LevelUpAction reads them once
        // loading completes.
        MainActivity.getInstance().loadUserInfo(owner.rootView.getContext(), new LevelUpAction(this));
    }
}
