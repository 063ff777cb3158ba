/* Stand-in for the sign-in and games SDK's sign-in client, for this project's builds and tests. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Signs in silently or through a sign-in activity, and signs out.
 *
 * <p>The sign-in activity's result goes to
 * {@code Auth.GoogleSignInApi.getSignInResultFromIntent}.
 */
public final class GoogleSignInClient {

    /**
     * Action of the Intent that starts the sign-in activity.
     */
    public static final String ACTION_SIGN_IN = "com.google.stub.SIGN_IN";

    GoogleSignInClient() {
    }

    /**
     * Returns a task that succeeds with the remembered account, or fails with "sign-in required"
     * when nobody has signed in, or the account has signed out since.
     */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getSignedInAccount();
        if (account == null) {
            return Task.forException(new Exception("sign-in required"));
        }
        return Task.forResult(account);
    }

    /**
     * Returns the Intent that starts the sign-in activity.
     */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    /**
     * Forgets the remembered account.
     *
     * @return a successful task
     */
    public Task<Void> signOut() {
        GoogleSignIn.setSignedInAccount(null);
        return Task.forResult(null);
    }
}
