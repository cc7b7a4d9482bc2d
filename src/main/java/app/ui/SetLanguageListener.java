/*
 * Volley success handler for the language request: whatever the response body says, it stores the
 * chosen code in AppController.language and then restarts the app through MainActivity.
 */
package app.ui;

import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.AppController;
import com.android.volley.Response;

public class SetLanguageListener implements Response.Listener {
    public final String languageCode;

    public SetLanguageListener(LanguageFragment fragment, String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public void onResponse(Object response) {

        String message = (String) response;

        AppController.getInstance().language = languageCode;

        //restart app
        MainActivity.getInstance().restartApp();
    }
}
