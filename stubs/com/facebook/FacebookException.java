/* Stand-in for the social sign-in and share SDK's exception, for this project's builds and tests. */
package com.facebook;

/**
 * A failed log-in, share or SDK call.
 */
public class FacebookException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception with the given message.
     */
    public FacebookException(String message) {
        super(message);
    }
}
