/* Stand-in for the social sign-in and share SDK's photo, for this project's builds and tests. */
package com.facebook.share.model;

import android.graphics.Bitmap;

/**
 * One photo to share.
 */
public final class SharePhoto {

    private final Bitmap bitmap;

    private SharePhoto(Builder builder) {
        this.bitmap = builder.bitmap;
    }

    /**
     * Returns the image, or null if none was set.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Builds {@link SharePhoto}.
     */
    public static class Builder {

        private Bitmap bitmap;

        /**
         * Sets the image.
         */
        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /**
         * Builds the photo.
         */
        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
