/* Stand-in for the social sign-in and share SDK's access token, for this project's builds and tests. */
package com.facebook;

/**
 * The signed-in user: id, name and email. One token is current at a time; a successful log-in
 * sets it and logging out clears it.
 */
public final class AccessToken {

    private static volatile AccessToken currentAccessToken;

    private final String userId;
    private final String name;
    private final String email;

    /**
     * Creates a token for the given user. Name and email may be null.
     */
    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    /**
     * Returns the current token, or null when nobody is signed in.
     */
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Sets the current token; null signs out.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    /**
     * Returns the user's id.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Returns the user's name, or null.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the user's email, or null.
     */
    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "AccessToken{userId=" + userId + ", name=" + name + ", email=" + email + "}";
    }
}
