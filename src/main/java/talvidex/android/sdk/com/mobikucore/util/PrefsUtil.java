/*
 * Keeps every SDK value in one private preferences file that all these methods open by name, so a
 * value saved by one method is read by any other under the same key. Writes use apply(), which
 * updates the in-memory copy at once and writes to disk in the background, so a read right after a
 * set already sees the new value.
 */
package talvidex.android.sdk.com.mobikucore.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String, boolean and int values of the SDK in one named SharedPreferences file. A value never
 * saved reads "", false or 0.
 */
public class PrefsUtil {

    /**
     * Renaming this file loses every value already saved on a device.
     */
    private static final String PREFS_NAME = "talvidex_sdk_prefs";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringPreferences(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static String getStringPrefData(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void setBooleanPreferences(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPrefData(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static void setIntegerPreferences(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static int getIntegerPrefData(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static void deletePrefDataWithKey(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    public static void clearAllPrefData(Context context) {
        // Removes every key in this file, not only the SDK's session values.
        getPrefs(context).edit().clear().apply();
    }
}
