/* Stand-in for the game engine's player class, for this project's builds and tests. */
package com.unity3d.player;

import android.app.Activity;

/**
 * Holds the activity the game currently runs in.
 */
public final class UnityPlayer {

    /**
     * The game's current activity, or null before one has been created.
     */
    public static Activity currentActivity;

    private UnityPlayer() {
    }
}
