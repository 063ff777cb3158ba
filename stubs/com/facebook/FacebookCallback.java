/* Stand-in for the social sign-in and share SDK's result callback, for this project's builds and tests. */
package com.facebook;

/**
 * Receives the outcome of a log-in or share: exactly one of the three methods is called.
 *
 * @param <RESULT> the type of a successful result
 */
public interface FacebookCallback<RESULT> {

    /**
     * Called with the result when the operation succeeded.
     */
    void onSuccess(RESULT result);

    /**
     * Called when the user cancelled.
     */
    void onCancel();

    /**
     * Called when the operation failed.
     */
    void onError(FacebookException error);
}
