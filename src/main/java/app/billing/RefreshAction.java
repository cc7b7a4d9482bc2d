/*
 * After user info reloads, copies MainActivity's static role title, diamonds and coins into the
 * shop's status labels and refreshes the role for the current user id, without touching the
 * purchase buttons.
 */
package app.billing;

import net.obviren.gamestation.activities.MainActivity;

public class RefreshAction implements MainActivity.UserInfoCallback {
    public final ShopManager.ShopScreen owner;

    public RefreshAction(ShopManager.ShopScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        this.owner.owner.updateStatusLabels(MainActivity.roleTitle, MainActivity.diamonds, MainActivity.coins);
        this.owner.owner.refreshUserRole(MainActivity.userId);
    }
}
