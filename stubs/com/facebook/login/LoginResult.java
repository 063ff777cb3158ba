/* Stand-in for the social sign-in and share SDK's log-in result, for this project's builds and tests. */
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * The result of a successful log-in.
 */
public final class LoginResult {

    private final AccessToken accessToken;

    /**
     * Creates a result for the given token.
     */
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Returns the token of the signed-in user.
     */
    public AccessToken getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "LoginResult{accessToken=" + accessToken + "}";
    }
}
