/* Stand-in for the sign-in and games SDK's auth entry point, for this project's builds and tests. */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

/**
 * Holds the sign-in API.
 */
public final class Auth {

    /**
     * Reads results of the sign-in activity.
     */
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
