/* Stand-in for the social sign-in and share SDK's graph request, for this project's builds and tests. */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for the signed-in user's profile. It is answered from the token itself: the JSON has
 * "id", "name" and "email", leaving out those the token lacks.
 */
public final class GraphRequest {

    /**
     * Receives the answer of a profile request.
     */
    public interface GraphJSONObjectCallback {

        /**
         * Called on the main thread with the user's JSON and the response holding it.
         */
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    /**
     * Creates a request for the profile of the token's user.
     */
    public static GraphRequest newMeRequest(AccessToken accessToken,
                                            GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Posts the callback to the main looper. A null token gives an empty JSON object.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject json = toJson(accessToken);
                if (callback != null) {
                    callback.onCompleted(json, new GraphResponse());
                }
            }
        });
    }

    private static JSONObject toJson(AccessToken token) {
        JSONObject json = new JSONObject();
        if (token == null) {
            return json;
        }
        try {
            // put with a null value leaves the key out.
            json.put("id", token.getUserId());
            json.put("name", token.getName());
            json.put("email", token.getEmail());
        } catch (JSONException e) {
            throw new FacebookException("Could not build the profile JSON: " + e.getMessage());
        }
        return json;
    }
}
