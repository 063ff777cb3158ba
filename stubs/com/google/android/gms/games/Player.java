/* Stand-in for the games SDK's player, for this project's builds and tests. */
package com.google.android.gms.games;

/**
 * A games player: id and display name.
 */
public final class Player {

    private final String playerId;
    private final String displayName;

    Player(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    /**
     * Returns the player id.
     */
    public String getPlayerId() {
        return playerId;
    }

    /**
     * Returns the display name.
     */
    public String getDisplayName() {
        return displayName;
    }
}
