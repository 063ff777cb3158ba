/* Stand-in for the sign-in and games SDK's sign-in options, for this project's builds and tests. */
package com.google.android.gms.auth.api.signin;

/**
 * Which sign-in to use.
 */
public final class GoogleSignInOptions {

    /**
     * Sign-in for games.
     */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
