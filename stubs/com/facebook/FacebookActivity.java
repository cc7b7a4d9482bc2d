// Stand-in for the Facebook login screen: answers with the account a test or run sets, else cancelled.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.Map;

public class FacebookActivity extends Activity {
    private static String account;

    public static void setAccount(String id, String name, String email) {
        account = id == null ? null : new JSONObject(Map.of("sub", id, "name", name, "email", email)).toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (account == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("access_token", account));
        }
        finish();
    }
}
