/* Stand-in for the games SDK's entry point, for this project's builds and tests. */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Gives games clients.
 */
public final class Games {

    private Games() {
    }

    /**
     * Returns the players client of the given account.
     */
    public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }
}
