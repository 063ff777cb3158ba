/*
 * Checks the layers under every SDK call without any panel: the request signature of APITool, the
 * way APIRequest routes HTTP statuses, and how JSONUtil reads answers that are not JSON.
 */
package talvidex.android.sdk.com.mobikucore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import talvidex.android.sdk.com.mobikucore.util.JSONUtil;
import talvidex.android.sdk.com.mobikucore.utilapi.APIRequest;
import talvidex.android.sdk.com.mobikucore.utilapi.APIRequestListener;
import talvidex.android.sdk.com.mobikucore.utilapi.APITool;

/**
 * The rules that every backend call rests on: signatures, HTTP failures and answers that are not
 * the backend's JSON.
 */
public class BackendProtocolTest extends SdkTestBase {

    @Test
    public void signatureIsTheMd5OfTheParametersInOrderThenKeyThenUid() {
        APITool tool = new APITool(backend.url(), APITool.DIOSA_FORCE_GAME_SECRET_KEY, APITool.DIOSA_FORCE_GAME_ID);
        // The same three strings are signed twice in different orders with the same suffix "7",
        // and the two expected hex values differ, so the order of the list changes the signature.
        tool.generateMD5FromParameters(new ArrayList<>(Arrays.asList("email", "game1", "pw")), "7");
        assertEquals("dd411352f0f8873498c13cbd54e307c2", tool.getMd5Signature());
        tool.generateMD5FromParametersWithDigit(new ArrayList<>(Arrays.asList("game1", "pw", "email")), "7");
        assertEquals("1cafd7471279a58d1f0771100c3faf58", tool.getMd5Signature());
    }

    @Test
    public void httpErrorStatusGoesToOnRequestFailed() {
        List<String> heard = new ArrayList<>();
        // The lower-case "post" works because the constructor upper-cases it; an unknown endpoint
        // answers 404.
        new APIRequest("post", backend.url() + "nosuchendpoint", new HashMap<>(), new APIRequestListener.RequestListener() {
            public void onRequestSuccess(String result) { heard.add("success"); }
            public void onRequestFailed(String errorCode, String message) { heard.add(errorCode); }
        }).execute();
        // execute() returns at once and the listener runs later on the main thread, so the test
        // waits until it has been called.
        await(() -> !heard.isEmpty());
        assertEquals("[404]", heard.toString());
    }

    @Test
    public void answerThatIsNotJsonIsNeverASuccess() {
        // HTML, an empty string and null all parse to an empty JSON object, so each gives an empty
        // code and an empty uid.
        for (String answer : new String[] {"<html>Bad gateway</html>", "", null}) {
            assertNotEquals(JSONUtil.RESPONSE_CODE_SUCCESS, JSONUtil.getAPIResponseCode(answer));
            assertEquals("", JSONUtil.getUidFromAPI(answer));
        }
        // With no message field, the whole answer comes back as the message.
        assertEquals("<html>Bad gateway</html>", JSONUtil.getAPIResponseMessage("<html>Bad gateway</html>"));
    }
}
