/* Stand-in for the social sign-in and share SDK's share content, for this project's builds and tests. */
package com.facebook.share.model;

/**
 * Base of everything a share dialog can share.
 */
public abstract class ShareContent {

    ShareContent() {
    }
}
