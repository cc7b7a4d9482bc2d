// Stand-in for Play Billing's ProxyBillingActivity: the purchase screen answers unpaid (user cancelled) unless a test calls setPaid(true).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {
    private static boolean paid;

    public static void setPaid(boolean value) {
        paid = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", paid ? 0 : 1);
        result.putString("DEBUG_MESSAGE", paid ? "" : "User canceled.");
        receiver.send(paid ? 0 : 1, result);
        finish();
    }
}
