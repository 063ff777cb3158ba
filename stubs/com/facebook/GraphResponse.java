/* Stand-in for the social sign-in and share SDK's graph response, for this project's builds and tests. */
package com.facebook;

import org.json.JSONObject;

/**
 * The answer to a {@link GraphRequest}.
 */
public final class GraphResponse {

    private final JSONObject jsonObject;

    /**
     * Creates a response holding the given JSON.
     */
    public GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * Returns the JSON of the answer.
     */
    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "GraphResponse{" + jsonObject + "}";
    }
}
