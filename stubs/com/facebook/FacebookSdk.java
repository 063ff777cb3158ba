/* Stand-in for the social sign-in and share SDK's setup class, for this project's builds and tests. */
package com.facebook;

import android.content.Context;

/**
 * SDK setup. The stand-in has nothing to set up.
 */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * Initializes the SDK for the given context.
     */
    public static void sdkInitialize(Context context) {
    }
}
