/* Stand-in for the social sign-in and share SDK's sharer, for this project's builds and tests. */
package com.facebook.share;

/**
 * Something that shares content; holds the type of a share result.
 */
public interface Sharer {

    /**
     * The result of a successful share.
     */
    final class Result {

        private final String postId;

        /**
         * Creates a result for the given post id, which may be null.
         */
        public Result(String postId) {
            this.postId = postId;
        }

        @Override
        public String toString() {
            return "Sharer.Result{postId=" + postId + "}";
        }
    }
}
