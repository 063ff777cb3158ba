/* Stand-in for the social sign-in and share SDK's link content, for this project's builds and tests. */
package com.facebook.share.model;

import android.net.Uri;

/**
 * A link to share.
 */
public final class ShareLinkContent extends ShareContent {

    private final Uri contentUrl;

    private ShareLinkContent(Builder builder) {
        this.contentUrl = builder.contentUrl;
    }

    /**
     * Returns the link, or null if none was set.
     */
    public Uri getContentUrl() {
        return contentUrl;
    }

    /**
     * Builds {@link ShareLinkContent}.
     */
    public static class Builder {

        private Uri contentUrl;

        /**
         * Sets the link.
         */
        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        /**
         * Builds the content.
         */
        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
