/* Stand-in for the sign-in and games SDK's signed-in account, for this project's builds and tests. */
package com.google.android.gms.auth.api.signin;

/**
 * A signed-in account: its id and display name.
 */
public final class GoogleSignInAccount {

    private final String id;
    private final String displayName;

    /**
     * Creates an account with the given id and display name.
     */
    public GoogleSignInAccount(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    /**
     * Returns the account id.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the display name.
     */
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{id=" + id + ", displayName=" + displayName + "}";
    }
}
