/* Stand-in for the sign-in and games SDK's sign-in API, for this project's builds and tests. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Reads the sign-in activity's result. Reached through {@code Auth.GoogleSignInApi}.
 *
 * <p>The result Intent carries extras {@link #EXTRA_ID} and {@link #EXTRA_NAME} on success.
 */
public final class GoogleSignInApi {

    /**
     * Result extra: the account id.
     */
    public static final String EXTRA_ID = "id";

    /**
     * Result extra: the display name.
     */
    public static final String EXTRA_NAME = "name";

    /**
     * Creates the API object; {@code Auth} holds the one in use.
     */
    public GoogleSignInApi() {
    }

    /**
     * Returns the result in the Intent. It succeeds when the Intent is non-null and has both
     * extras; that account then becomes the remembered signed-in account. Otherwise it fails with
     * no account and the remembered account stays as it was.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_ID) || !data.hasExtra(EXTRA_NAME)) {
            return new GoogleSignInResult(null);
        }
        GoogleSignInAccount account = new GoogleSignInAccount(
                data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_NAME));
        GoogleSignIn.setSignedInAccount(account);
        return new GoogleSignInResult(account);
    }
}
