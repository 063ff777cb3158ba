/* Stand-in for the social sign-in and share SDK's photo content, for this project's builds and tests. */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Photos to share.
 */
public final class SharePhotoContent extends ShareContent {

    private final List<SharePhoto> photos;

    private SharePhotoContent(Builder builder) {
        this.photos = Collections.unmodifiableList(new ArrayList<SharePhoto>(builder.photos));
    }

    /**
     * Returns the photos in the order they were added; the list cannot be changed.
     */
    public List<SharePhoto> getPhotos() {
        return photos;
    }

    /**
     * Builds {@link SharePhotoContent}.
     */
    public static class Builder {

        private final List<SharePhoto> photos = new ArrayList<SharePhoto>();

        /**
         * Adds a photo; null is ignored.
         */
        public Builder addPhoto(SharePhoto photo) {
            if (photo != null) {
                photos.add(photo);
            }
            return this;
        }

        /**
         * Builds the content.
         */
        public SharePhotoContent build() {
            return new SharePhotoContent(this);
        }
    }
}
