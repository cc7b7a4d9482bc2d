/*
 * Shows one rewarded ad and credits the user when the ad reports a reward. onCreate builds an
 * AdRequest, non-personalized when ConsentManager says ads may not be personalized, and loads the
 * ad for the unit id held by AppController. onAdLoaded attaches the dismissal callback and this
 * activity as reward listener, then shows the ad at once, and onUserEarnedReward queues a
 * RewardUpdateRequest. A NullPointerException during setup shows an alert that finishes this
 * activity and restarts the app through MainActivity.
 */
package net.obviren.gamestation.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.IRewardedAd;
import com.google.android.gms.internal.ads.RewardedAdCallbacks;
import com.google.android.gms.internal.ads.RewardedAdImpl;

import app.ApiConstants;
import app.services.ConsentManager;
import app.ui.callbacks.RewardErrorListener;
import app.ui.callbacks.RewardResponseListener;
import app.ui.callbacks.RewardUpdateRequest;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

/**
 * Loads one rewarded ad when created. The content callback's onAdDismissedFullScreenContent()
 * clears the ad and finishes the activity, so the activity lives only for that ad.
 */
public class RewardVideoAdActivity extends AppCompatActivity implements OnUserEarnedRewardListener {
    /**
     * Holds the ad from onAdLoaded until dismissal sets it back to null.
     */
    public RewardedAd rewardedAd;

    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_reward_videoad);
            // Captured by the load callback below and attached there, so it only acts on the ad
            // that actually loads.
            FullScreenContentCallback contentObserver = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    RewardVideoAdActivity activity = RewardVideoAdActivity.this;
                    activity.rewardedAd = null;
                    activity.finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            };
            // Read from the application singleton each time the activity is created.
            String adUnitId = AppController.getInstance().videoAdUnitId;
            AdRequest adRequest;
            if (!ConsentManager.isAdPersonalized(getApplicationContext())) {
                // Request non-personalized ads when consent is missing.
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = builder.build();
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                adRequest = builder.build();
            }
            // The ad is shown straight from the load callback; only onAdLoaded is overridden, so
            // nothing here reacts to a failed load.
            RewardedAd.load(this, adUnitId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd rewardedAd2) {
                    RewardVideoAdActivity activity = RewardVideoAdActivity.this;
                    activity.rewardedAd = rewardedAd2;
                    FullScreenContentCallback callback = contentObserver;
                    // The cast assumes the loaded ad is a RewardedAdImpl; its callbacks holder
                    // gets the dismissal callback and this activity as reward listener before
                    // being handed to the delegate.
                    RewardedAdImpl adImpl = (RewardedAdImpl) rewardedAd2;
                    RewardedAdCallbacks adCallbacks = adImpl.callbacks;
                    adCallbacks.fullScreenContentCallback = callback;
                    adCallbacks.onUserEarnedRewardListener = activity;
                    try {
                        IRewardedAd delegate = adImpl.delegate;
                        // With no delegate neither the callbacks nor the show reach it, so no ad
                        // appears and the activity stays open.
                        if (delegate != null) {
                            delegate.setCallbacks(adCallbacks);
                            // The activity is wrapped with ObjectWrapper for the remote show call.
                            adImpl.delegate.show(ObjectWrapper.wrap(activity));
                        }
                    } catch (RemoteException e) {
                        AdsLog.warn("#007 Could not call remote method.", e);
                    }
                }
            });
        } catch (NullPointerException unused) {
            Tools.showAlertDialog(this, getResources().getString(R.string.err_unknown_exception_error), true, getResources().getString(R.string.err_unknown_title), getResources().getString(R.string.err_reboot_button), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    RewardVideoAdActivity.this.finish();
                    MainActivity.getInstance().restartApp();
                }
            });
        }
    }

    /**
     * Credits the rewarded-ad diamonds of the settings to the user, counted for the category of the
     * extra "categoryId".
     */
    @Override
    public void onUserEarnedReward() {
        AppController app = AppController.getInstance();
        Request request = new RewardUpdateRequest(this, 1, ApiConstants.rewardUpdateUrl + "?api_key=" + "YOUR_API_KEY",
                new RewardResponseListener(this), new RewardErrorListener(this),
                MainActivity.userId, app.copyright, getIntent().getStringExtra("categoryId"), app.licenseText);
        // 30000 ms timeout with 0 retries, so Volley sends each reward update once and never
        // resends it.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        app.addToRequestQueue(request);
    }
}
