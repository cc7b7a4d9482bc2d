/*
 * Password-reminder screen. After hiding the action bar it wires two buttons: one compares the
 * typed user name and e-mail with the account saved in user.bin and, on an exact match, shows the
 * saved password in a text view; the other closes the screen. A NullPointerException during setup
 * becomes a dialog that restarts the app.
 */
package net.obviren.gamestation.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import app.services.SoundEffects;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

public class ForgotActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_forgot);
            getSupportActionBar().hide();

            // Custom event handlers
            final EditText usernameInput = (EditText) findViewById(R.id.edtUserName);
            final EditText emailInput = (EditText) findViewById(R.id.edtEmailAddress);
            final TextView passwordText = (TextView) findViewById(R.id.txvPasswordRemember);

            final View inquiryButton = findViewById(R.id.btnInquiry);

            inquiryButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Play a sound...
                    AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);

                    // Hides the soft keyboard before the result is shown, using the clicked
                    // button's window token.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    String username = usernameInput.getText().toString();
                    String email = emailInput.getText().toString();
                    // An empty result means no saved account, which shows the not-found message
                    // instead of comparing.
                    String userdata = Tools.readFile("user.bin", true);

                    if (userdata.length() > 0)
                    {
                        // Saved account: fields 2, 3 and 4 hold user name, e-mail and password
                        String[] user = userdata.split("\t");

                        // Both values must match exactly, case included, and the saved line needs
                        // at least five tab-separated fields for these indexes. For example, a
                        // line whose fields 2 and 3 equal the typed name and e-mail puts field 4
                        // into passwordText.
                        if (username.equals(user[2]) && email.equals(user[3]))
                            passwordText.setText(user[4]);
                        else
                            Snackbar.make(v, R.string.txt_wrong_input_the_information, Snackbar.LENGTH_LONG).show();
                    }
                    else
                        Snackbar.make(v, R.string.txt_notfound_accountinformation, Snackbar.LENGTH_LONG).show();
                }
            });

            findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Play a sound...
                    AppController.getInstance().navigationHelper.playSound(SoundEffects.buttonSound);

                    // Closing only finishes this activity; nothing is reopened here.
                    finish();
                }
            });
        } catch (NullPointerException npex) {
                    // Only NullPointerExceptions raised while building the screen arrive here,
                    // such as from a missing action bar or view. Exceptions inside the click
                    // listeners happen later, outside this try.
                    Tools.showAlertDialog(ForgotActivity.this,
                    getResources().getString(R.string.err_unknown_exception_error), true,
                    getResources().getString(R.string.err_unknown_title),
                    getResources().getString(R.string.err_reboot_button),
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            // The screen is finished before
                            // MainActivity.getInstance().restartApp() is asked to restart the app.
                            finish();
                            MainActivity.getInstance().restartApp();
                        }
                    });
        }
    }
}
