/* Stand-in for the sign-in and games SDK's sign-in entry point, for this project's builds and tests. */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

/**
 * Gives sign-in clients, and remembers the one signed-in account of the process: set when a
 * sign-in result succeeds, cleared by {@link GoogleSignInClient#signOut()}.
 */
public final class GoogleSignIn {

    private static volatile GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    /**
     * Returns a client for the given options.
     */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    static GoogleSignInAccount getSignedInAccount() {
        return signedInAccount;
    }

    static void setSignedInAccount(GoogleSignInAccount account) {
        signedInAccount = account;
    }
}
