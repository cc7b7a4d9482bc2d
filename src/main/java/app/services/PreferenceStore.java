/*
 * Opens the private PREF preferences and keeps one editor for them. Edits made through this shared
 * editor persist only after a caller applies or commits them.
 */
package app.services;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        String prefFileName = "PREF";
        preferences = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
