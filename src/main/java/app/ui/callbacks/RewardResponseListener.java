package app.ui.callbacks;

import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.obviren.gamestation.R;
import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.activities.RewardVideoAdActivity;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.TransactionHelper;

import app.services.SoundEffects;

/**
 * Shows the reward result and reloads the user info.
 */
public class RewardResponseListener implements c.a.d.q.b_2 {
    public final RewardVideoAdActivity activity;

    public RewardResponseListener(RewardVideoAdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(Object response) {
        String newBalance = (String) response;

        // An empty reply does nothing: no sound, no toast, no reload.
        if (!newBalance.toString().equals("")) {
            // Takes a run of digits that has whitespace on both sides. The greedy prefix picks the
            // last one, so "now 5 then 150 total" yields "150".
            Pattern pattern = Pattern.compile(".*\\s+(\\d+)\\s+.*");
            Matcher matcher = pattern.matcher(newBalance);
            // If no such number is found, the raw reply is shown instead of the built message.
            if (matcher.find())
            {
                final String rewarded = activity.getResources().getString(R.string.tst_you_rewarded);
                newBalance = TransactionHelper.startBuilder(TransactionHelper.startBuilder(rewarded + " ").append(matcher.group(1)).toString(), " ").append(activity.getResources().getString(R.string.Diamond_s_)).toString();
            }
            AppController.getInstance().navigationHelper.playSound(SoundEffects.rewardSound);
            Toast.makeText(activity, newBalance, Toast.LENGTH_SHORT).show();
            MainActivity.getInstance().loadUserInfo(activity,null);
        }
    }
}
