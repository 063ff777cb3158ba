/* Stand-in for the games SDK's players client, for this project's builds and tests. */
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * Gives the player of one signed-in account.
 */
public final class PlayersClient {

    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * Returns a successful task with the account's player: the account's id and display name.
     * Without an account the task fails with "sign-in required".
     */
    public Task<Player> getCurrentPlayer() {
        if (account == null) {
            return Task.forException(new Exception("sign-in required"));
        }
        return Task.forResult(new Player(account.getId(), account.getDisplayName()));
    }
}
