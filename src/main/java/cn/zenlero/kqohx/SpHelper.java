/*
 * Wraps one private SharedPreferences file named sp_helper. init must run before getInstance,
 * which returns null until then.
 */
package cn.zenlero.kqohx;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values (the signed-in user), set up by the Application.
 */
public class SpHelper {

    private static SpHelper instance;

    private final SharedPreferences preferences;

    private SpHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void init(Context context) {
        instance = new SpHelper(context.getSharedPreferences("sp_helper", Context.MODE_PRIVATE));
    }

    public static SpHelper getInstance() {
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString that
        // follows already sees the value.
        preferences.edit().putString(key, value).apply();
    }
}
