/*
 * After user info reloads for a reload screen, updates the shop's status labels from
 * MainActivity's static fields, then re-enables the purchase buttons.
 */
package app.billing;

import net.obviren.gamestation.activities.MainActivity;

public class ReloadDialogAction implements MainActivity.UserInfoCallback {
    public final ShopManager.ReloadScreen owner;

    public ReloadDialogAction(ShopManager.ReloadScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        this.owner.owner.updateStatusLabels(MainActivity.roleTitle, MainActivity.diamonds, MainActivity.coins);
        this.owner.owner.setPurchaseButtonsEnabled(true);
    }
}
