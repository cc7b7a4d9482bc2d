package app.billing;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.AppController;

import net.obviren.gamestation.activities.ShopActivity;
import net.obviren.gamestation.utils.Tools;

/**
 * Runs after user info reloads. It refreshes labels and role and re-enables the level-up button.
 * It closes ShopActivity when that hosts the view, then restarts the app.
 */
public class LevelUpAction implements MainActivity.UserInfoCallback {
    public final PurchaseResponseListener source;

    public LevelUpAction(PurchaseResponseListener source) {
        this.source = source;
    }

    @Override
    public void onComplete() {
        this.source.owner.updateStatusLabels(MainActivity.roleTitle, MainActivity.diamonds, MainActivity.coins);
        this.source.owner.refreshUserRole(MainActivity.userId);

        this.source.owner.rootView.findViewById(R.id.btnLevelup).setEnabled(true);
        AppController.getInstance().analyticsLogger.logLevelUp(this.source.priceText, Tools.parseInteger(MainActivity.userName, 0));

        if (source.owner.rootView.getContext() != null) {
            b.b.k.i_2 activity = (b.b.k.i_2) source.owner.rootView.getContext();
            if (activity != null && activity instanceof ShopActivity) {
                activity.finish();
            }
        }

        MainActivity.getInstance().restartApp();
    }
}
