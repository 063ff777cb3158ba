/* Stand-in for the attribution SDK's main class, for this project's builds and tests. */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Tracking entry point. Nothing is sent anywhere: each call is logged at info level under
 * {@link #TAG}, so tests can read what was tracked.
 */
public final class AppsFlyerLib {

    /**
     * Log tag of every line written here.
     */
    public static final String TAG = "AppsFlyer";

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    /**
     * Returns the single instance.
     */
    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * Starts tracking with the given developer key. Logs "startTracking key=KEY".
     */
    public void startTracking(Application application, String key) {
        Log.i(TAG, "startTracking key=" + key);
    }

    /**
     * Tracks one event. Logs "trackEvent NAME VALUES", where a null map shows as "null".
     */
    public void trackEvent(Context context, String eventName, Map<String, Object> values) {
        Log.i(TAG, "trackEvent " + eventName + " " + values);
    }
}
