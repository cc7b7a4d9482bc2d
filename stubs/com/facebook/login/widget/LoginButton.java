// Stand-in for the Facebook SDK's LoginButton: a click runs the app's listener, then opens the login screen.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;

public class LoginButton extends Button {
    private OnClickListener externalListener;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(view -> {
            if (externalListener != null) {
                externalListener.onClick(view);
            }
            Context base = getContext();
            while (!(base instanceof Activity)) {
                base = ((ContextWrapper) base).getBaseContext();
            }
            getLoginManager().logIn((Activity) base);
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        externalListener = listener;
    }

    /**
     * This setter and the two below are ignored here; the SDK's button applies them to its login
     * request.
     */
    public void setLoginBehavior(LoginBehavior behavior) {
    }

    public void setAuthType(String authType) {
    }

    public void setPermissions(String... permissions) {
    }

    public LoginManager getLoginManager() {
        return LoginManager.getInstance();
    }
}
