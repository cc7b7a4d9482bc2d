/*
 * After user info reloads, refreshes the shop's status labels from MainActivity's static fields,
 * then re-enables the purchase buttons.
 */
package app.billing;

import net.obviren.gamestation.activities.MainActivity;

public class ReloadAction implements MainActivity.UserInfoCallback {

    public final ShopManager.ReloadParent parent;

    public ReloadAction(ShopManager.ReloadParent parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        this.parent.owner.updateStatusLabels(MainActivity.roleTitle, MainActivity.diamonds, MainActivity.coins);
        this.parent.owner.setPurchaseButtonsEnabled(true);
    }
}
