/* Stand-in for the sign-in and games SDK's sign-in result, for this project's builds and tests. */
package com.google.android.gms.auth.api.signin;

/**
 * The outcome of the sign-in activity: the account on success, none on failure.
 */
public final class GoogleSignInResult {

    /**
     * Status of a successful sign-in.
     */
    public static final String STATUS_SUCCESS = "SUCCESS";

    /**
     * Status of a failed sign-in.
     */
    public static final String STATUS_SIGN_IN_REQUIRED = "SIGN_IN_REQUIRED";

    private final GoogleSignInAccount account;

    /**
     * Creates a result; a null account means the sign-in failed.
     */
    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * Whether the sign-in succeeded.
     */
    public boolean isSuccess() {
        return account != null;
    }

    /**
     * Returns the signed-in account, or null when the sign-in failed.
     */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    /**
     * Returns {@link #STATUS_SUCCESS} or {@link #STATUS_SIGN_IN_REQUIRED}.
     */
    public String getStatus() {
        return isSuccess() ? STATUS_SUCCESS : STATUS_SIGN_IN_REQUIRED;
    }

    @Override
    public String toString() {
        return "GoogleSignInResult{status=" + getStatus() + ", account=" + account + "}";
    }
}
