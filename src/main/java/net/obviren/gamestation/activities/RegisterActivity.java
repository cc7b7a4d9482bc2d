package net.obviren.gamestation.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ApiConstants;
import app.services.ImageCompressor;
import app.services.SoundEffects;
import app.ui.callbacks.AvatarUploadRequest;
import app.ui.callbacks.GuestLoginListener;
import app.ui.callbacks.PhotoPermissionBase;
import app.ui.callbacks.RegisterErrorHandler;
import app.ui.callbacks.RegisterErrorListener;
import app.ui.callbacks.RegisterLoginListener;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

/**
 * Sign-up form with an optional avatar and a generated guest account. Whatever the server
 * answers, the login screen then logs in with what was entered.
 */
public class RegisterActivity extends PhotoPermissionBase {
    public static RegisterActivity instance;
    public CoordinatorLayout coordinatorLayout;
    public ProgressWheel progressWheel;
    public TextInputEditText firstNameInput, lastNameInput, usernameInput, emailInput, passwordInput, referralInput;
    public CheckBox termsCheckBox;
    public ImageView avatarImage;
    public String codedImage = "";

    public static RegisterActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_register);
        coordinatorLayout = findViewById(R.id.registerCoordinatorLayout);
        progressWheel = findViewById(R.id.register_progress_wheel);
        firstNameInput = findViewById(R.id.et_register_firstname);
        lastNameInput = findViewById(R.id.et_register_lastname);
        usernameInput = findViewById(R.id.et_register_username);
        emailInput = findViewById(R.id.et_register_email);
        passwordInput = findViewById(R.id.et_register_password);
        referralInput = findViewById(R.id.et_register_referral);
        termsCheckBox = findViewById(R.id.cbRegisterTerms);
        avatarImage = findViewById(R.id.ivRegisterAvatar);
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionsAndPick(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        });
        findViewById(R.id.btnRegisterGuest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);
                progressWheel.setVisibility(View.VISIBLE);
                send(new c.a.d.x.m(0, ApiConstants.guestUrl + "?api_key=" + "YOUR_API_KEY",
                        new GuestLoginListener(RegisterActivity.this), new RegisterErrorHandler(RegisterActivity.this)));
            }
        });
        findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    public void register() {
        AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);
        final String firstName = firstNameInput.getText().toString();
        final String lastName = lastNameInput.getText().toString();
        final String username = usernameInput.getText().toString();
        final String email = emailInput.getText().toString();
        final String password = passwordInput.getText().toString();
        final String referral = referralInput.getText().toString();
        int error = 0;
        if (firstName.equals("") || lastName.equals("")) {
            error = R.string.txt_empty_fullname;
        } else if (!ApiConstants.isValidEmail(email)) {
            error = R.string.txt_email_not_valid;
        } else if (username.equals("")) {
            error = R.string.txt_empty_username;
        } else if (password.length() < 8 || 20 < password.length()) {
            error = R.string.txt_password_length_error;
        } else if (!termsCheckBox.isChecked()) {
            error = R.string.txt_accept_terms;
        }
        if (error != 0) {
            Snackbar.make(coordinatorLayout, error, Snackbar.LENGTH_LONG).show();
            return;
        }
        progressWheel.setVisibility(View.VISIBLE);
        final RegisterLoginListener toLogin = new RegisterLoginListener(this, username, password, "", "");
        final RegisterErrorListener errorToLogin = new RegisterErrorListener(this, username, password, "", "");
        // A made account is saved for the login's autologin and the forgotten-password screen;
        // with an avatar, its image is then uploaded.
        c.a.d.q.b_2 registered = new c.a.d.q.b_2() {
            @Override
            public void a(Object response) {
                if (!"Success".equals(response)) {
                    toLogin.a(response);
                    return;
                }
                Tools.writeFile("user.bin", firstName + "\t" + lastName + "\t" + username + "\t" + email + "\t" + password + "\t", false, true);
                if (codedImage.equals("")) {
                    toLogin.a(response);
                    return;
                }
                send(new AvatarUploadRequest(RegisterActivity.this, 1,
                        app.shared.core.ApiConstants.PROFILE_PHOTO_UPLOAD_URL + "?api_key=" + "YOUR_API_KEY", toLogin, errorToLogin,
                        codedImage, username, "img_" + username + "_" + DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance())));
            }
        };
        send(new c.a.d.x.m(1, ApiConstants.registerUrl + "?api_key=" + "YOUR_API_KEY", registered, errorToLogin) {
            @Override
            public Map<String, String> j() {
                Map<String, String> params = new HashMap<>();
                params.put("user_firstname", firstName);
                params.put("user_lastname", lastName);
                params.put("user_username", username);
                params.put("user_email", email);
                params.put("user_password", password);
                params.put("user_referral", referral);
                return params;
            }
        });
    }

    public void send(c.a.d.o request) {
        request.x = new c.a.d.f_2(35000, 1, 1f);
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(new ImageCompressor(getApplicationContext())
                        .compressImage(data.getData(), 1000, 1000).getPath());
                codedImage = Tools.encodeBase64(bitmap, 400);
                avatarImage.setImageBitmap(bitmap);
            } catch (IOException e) {
                Tools.logException(RegisterActivity.class.getName(), "onActivityResult", e.getMessage(), e);
                Tools.showToast(this, e.getMessage());
            }
        }
    }
}
