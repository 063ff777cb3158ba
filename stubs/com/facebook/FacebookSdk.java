/* Stand-in for the social sign-in and share SDK's setup class, for this project's builds and tests. */
package com.facebook;

import android.content.Context;

/**
 * SDK setup. Initializing only remembers the application context.
 */
public final class FacebookSdk {

    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    /**
     * Remembers the application context of the given context.
     */
    public static void sdkInitialize(Context context) {
        Context appContext = context.getApplicationContext();
        applicationContext = appContext != null ? appContext : context;
    }

    /**
     * Returns the context remembered by {@link #sdkInitialize}, or null before that.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
