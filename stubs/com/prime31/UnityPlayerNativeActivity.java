/* Stand-in for the game's main activity, for this project's builds and tests. */
package com.prime31;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game's activity. Notifications open it by class name, and once created it is the
 * {@link UnityPlayer#currentActivity}.
 */
public class UnityPlayerNativeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
