/* Stand-in for the social sign-in and share SDK's callback manager, for this project's builds and tests. */
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;

import java.util.HashMap;
import java.util.Map;

/**
 * The {@link CallbackManager} made by {@link CallbackManager.Factory#create()}. It keeps one
 * handler per request code; registering again for a code replaces the earlier handler. Handlers
 * stay registered after they have handled a result.
 */
public final class CallbackManagerImpl implements CallbackManager {

    /**
     * Handles the activity result of one request code.
     */
    public interface Callback {

        /**
         * Handles a result.
         *
         * @param resultCode the activity result code
         * @param data the returned Intent, possibly null
         */
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<Integer, Callback>();

    /**
     * Returns the given manager as a {@link CallbackManagerImpl}.
     *
     * @throws FacebookException if it is null or was not made by the factory
     */
    public static CallbackManagerImpl of(CallbackManager callbackManager) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException(
                    "Unexpected CallbackManager, please use the provided Factory.");
        }
        return (CallbackManagerImpl) callbackManager;
    }

    /**
     * Registers the handler for the request code, replacing any earlier one.
     */
    public synchronized void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback;
        synchronized (this) {
            callback = callbacks.get(requestCode);
        }
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }
}
