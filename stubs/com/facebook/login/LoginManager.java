/* Stand-in for the social sign-in and share SDK's log-in manager, for this project's builds and tests. */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Logs the user in through an activity started for result, and out again.
 *
 * <p>The log-in activity answers with request code {@link #LOGIN_REQUEST_CODE}. Its result
 * Intent carries either extras {@link #EXTRA_ID}, {@link #EXTRA_NAME} and {@link #EXTRA_EMAIL}
 * for the signed-in user, or {@link #EXTRA_ERROR} with an error text.
 */
public final class LoginManager {

    /**
     * Request code of the log-in activity.
     */
    public static final int LOGIN_REQUEST_CODE = 0x7A01;

    /**
     * Action of the Intent that starts the log-in activity.
     */
    public static final String ACTION_LOGIN = "com.facebook.stub.LOGIN";

    /**
     * String-array-list extra of the log-in Intent: the requested read permissions.
     */
    public static final String EXTRA_PERMISSIONS = "permissions";

    /**
     * Result extra: the user's id.
     */
    public static final String EXTRA_ID = "id";

    /**
     * Result extra: the user's name.
     */
    public static final String EXTRA_NAME = "name";

    /**
     * Result extra: the user's email.
     */
    public static final String EXTRA_EMAIL = "email";

    /**
     * Result extra: an error text; when present the log-in failed.
     */
    public static final String EXTRA_ERROR = "error";

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    /**
     * Returns the single instance.
     */
    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the log-in activity for result, asking for the given read permissions.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        ArrayList<String> list = new ArrayList<String>();
        if (permissions != null) {
            list.addAll(permissions);
        }
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, list);
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /**
     * Registers the callback for log-in results on the manager, replacing any earlier one.
     *
     * <p>An error extra gives onError. Otherwise a missing Intent or a result code other than
     * RESULT_OK gives onCancel. RESULT_OK with a user id makes that user's token current and
     * gives onSuccess; RESULT_OK without a user id gives onError.
     *
     * @throws FacebookException if the manager was not made by CallbackManager.Factory
     */
    public void registerCallback(CallbackManager callbackManager,
                                 final FacebookCallback<LoginResult> callback) {
        CallbackManagerImpl.of(callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                new CallbackManagerImpl.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        handleResult(resultCode, data, callback);
                    }
                });
    }

    /**
     * Clears the current token.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private static void handleResult(int resultCode, Intent data,
                                     FacebookCallback<LoginResult> callback) {
        if (data != null && data.hasExtra(EXTRA_ERROR)) {
            callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
        } else if (data == null || resultCode != Activity.RESULT_OK) {
            callback.onCancel();
        } else if (data.getStringExtra(EXTRA_ID) == null) {
            callback.onError(new FacebookException("Log-in result has no user id"));
        } else {
            AccessToken token = new AccessToken(data.getStringExtra(EXTRA_ID),
                    data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_EMAIL));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
    }
}
