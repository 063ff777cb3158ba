/*
 * Signs the player in to Google Play Games and passes the player's identity to TalvidexCore for
 * registration, login or binding. signInSilently records which of those to do, then tries a silent
 * sign-in; if that fails, it opens the interactive sign-in screen, whose result the host activity
 * must pass to googleActivityResult. Both paths end in savePlayerData, which loads the current
 * Play Games player and acts on the recorded choice. The followedMethod field is the only state
 * carried between these steps, so signInSilently has to run before googleActivityResult.
 */
package talvidex.android.sdk.com.mobikucore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;

public class TalvidexGooglePlaySDK {
    /**
     * Application context used to build the sign-in clients; the activity is kept separately for
     * the listeners and for starting the sign-in screen.
     */
    Context context;
    Activity activity;
    /**
     * Set only by signInSilently and read later in savePlayerData; each call overwrites it, so if
     * two sign-ins overlap, the most recent caller's choice applies to both.
     */
    String followedMethod;

    public TalvidexGooglePlaySDK(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        TalvidexLog.showLogInfo(">> TALVIDEX GOOGLE SDK INIT");
    }

    public void signInSilently(String followedMethod) {
        this.followedMethod = followedMethod;

        // DEFAULT_GAMES_SIGN_IN is used here and in every other client built in this class, so the
        // silent attempt, the interactive screen and sign-out all work on the same games sign-in
        // configuration.
        GoogleSignInClient signInClient = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        // Passing the activity ties the listener to that activity's lifecycle, so completion is
        // delivered on the main thread while the activity is alive.
        signInClient.silentSignIn().addOnCompleteListener(activity,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            // The signed in account is stored in the task's result.
                            GoogleSignInAccount signedInAccount = task.getResult();
                            savePlayerData(signedInAccount);
                        } else {
                            TalvidexLog.showLogInfo("Talvidex Google Silent-SignIn failed!");
                            // Player will need to sign-in explicitly using via UI
                            startSignInIntent();
                        }
                    }
                });
    }

    private void startSignInIntent() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        Intent intent = signInClient.getSignInIntent();
        // The result arrives in the host activity under TalvidexCore.GOOGLE_SIGN_IN_ID, and the host
        // must pass it to googleActivityResult.
        activity.startActivityForResult(intent, TalvidexCore.GOOGLE_SIGN_IN_ID);
    }


    /**
     * Signs out only the Google client. The log line runs whether or not sign-out succeeded, and
     * no Talvidex preferences are cleared here.
     */
    public void signOut() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        signInClient.signOut().addOnCompleteListener(activity,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        TalvidexLog.showLogInfo("Talvidex Google signout called");
                    }
                });
    }

    /**
     * data is the Intent from the host's onActivityResult for GOOGLE_SIGN_IN_ID. On failure only a
     * log line is written; TalvidexCore is not notified.
     */
    public void googleActivityResult(Intent data) {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        TalvidexLog.showLogInfo(">> Google SignIn Result:: " + result.getSignInAccount());
        TalvidexLog.showLogInfo(">> Google SignIn Status:: " + result.getStatus());

        if (result.isSuccess()) {
            // The signed in account is stored in the result.
            GoogleSignInAccount signedInAccount = result.getSignInAccount();
            savePlayerData(signedInAccount);
        } else {
            TalvidexLog.showLogInfo("Talvidex Google SignIn failed! " + result.toString());
        }
    }

    /**
     * The Play Games player id and display name, not the Google account id, are used as the social
     * identity. "Google" must match TalvidexPref.GOOGLE.
     */
    private void savePlayerData(GoogleSignInAccount account) {
        // The players client is built for the signed-in account, so getCurrentPlayer returns that
        // account's Play Games player.
        PlayersClient playersClient = Games.getPlayersClient(activity, account);
        playersClient.getCurrentPlayer().addOnCompleteListener(activity,
                new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(@NonNull Task<Player> task) {
                        if (task.isSuccessful()) {
                            TalvidexLog.showLogInfo("Talvidex Google Sign in success. Saving data");
                            Player player = task.getResult();
                            String playerId = player.getPlayerId();
                            String playerName = player.getDisplayName();

                            // Uses the same three method names as the Facebook flow; after a
                            // successful player lookup, any other value does nothing.
                            if (followedMethod.equals("register")) {
                                // register
                                TalvidexCore.instance().registerBySocial(playerName, "Google", playerId);
                            } else if (followedMethod.equals("login")) {
                                // login
                                TalvidexCore.instance().loginBySocial("Google", playerId);
                            } else if (followedMethod.equals("bind")) {
                                TalvidexCore.instance().bindBySocial("Google", playerId);
                            }
                        } else {
                            TalvidexLog.showLogInfo("Talvidex Google save player data failed! " + task.getException());
                        }
                    }
                });
    }
}
