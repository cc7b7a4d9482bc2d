package app.ui;

import net.obviren.gamestation.activities.MainActivity;
import net.obviren.gamestation.utils.AppController;
import c.a.d.q.b_2;

public class SetLanguageListener implements b_2 {
    public final String languageCode;

    public SetLanguageListener(LanguageFragment fragment, String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public void a(Object response) {

        String message = (String) response;

        AppController.getInstance().sessionKey = languageCode;

        //restart app
        MainActivity.getInstance().restartApp();
    }
}
