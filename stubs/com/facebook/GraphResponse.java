/* Stand-in for the social sign-in and share SDK's graph response, for this project's builds and tests. */
package com.facebook;

/**
 * The answer to a {@link GraphRequest}.
 */
public final class GraphResponse {
}
