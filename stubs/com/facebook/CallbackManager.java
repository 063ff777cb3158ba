/* Stand-in for the social sign-in and share SDK's callback manager, for this project's builds and tests. */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

/**
 * Routes activity results to the callbacks registered for their request codes. The host
 * activity passes every result it gets to {@link #onActivityResult}.
 */
public interface CallbackManager {

    /**
     * Hands the result to the handler registered for the request code.
     *
     * @return whether a handler was registered for that request code
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Creates callback managers.
     */
    class Factory {

        private Factory() {
        }

        /**
         * Creates a new manager with no handlers registered.
         */
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
