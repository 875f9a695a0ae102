package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The store's settings, kept in the app's default SharedPreferences. A string that is not stored
 * falls back to the string resource of the same name (res/values/settings.xml), if there is one.
 */
public class AppPreferences {
    private final Context context;
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key) {
        // getIdentifier gives 0 when no such string resource exists. The fallback is then null.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return prefs.getString(key, id == 0 ? null : context.getString(id));
    }

    public boolean getBoolean(String key) {
        // A boolean that was never stored reads false; booleans have no resource fallback.
        return prefs.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
