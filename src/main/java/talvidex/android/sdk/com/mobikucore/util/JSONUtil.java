package talvidex.android.sdk.com.mobikucore.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the backend's JSON answers: {"code": ..., "message": ..., "data": {...}}. An answer that
 * is not such JSON gives an empty code, which is never a success.
 */
public class JSONUtil {

    public static final String RESPONSE_CODE_SUCCESS = "200";

    /**
     * Code of registersocial when that provider and social id are registered already.
     */
    public static final String RESPONSE_CODE_SOCIAL_ID_EXISTS = "409";

    private static JSONObject parse(String response) {
        try {
            return new JSONObject(response);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    private static String getDataField(String response, String key) {
        JSONObject data = parse(response).optJSONObject("data");
        return data == null ? "" : data.optString(key);
    }

    public static String getAPIResponseCode(String response) {
        return parse(response).optString("code");
    }

    /**
     * The answer's message, or the whole answer when it is not JSON with a message.
     */
    public static String getAPIResponseMessage(String response) {
        return parse(response).optString("message", response);
    }

    public static String getUidFromAPI(String response) {
        return getDataField(response, "uid");
    }

    public static String getTalvidexUsernameFromAPI(String response) {
        return getDataField(response, "username");
    }

    public static String getEmailFromAPI(String response) {
        return getDataField(response, "email");
    }

    public static String getNameFromAPISocial(String response) {
        return getDataField(response, "name");
    }
}
