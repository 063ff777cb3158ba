package talvidex.android.sdk.com.mobikucore.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

/**
 * Logs of the SDK, all under one tag, and the toasts that it shows to the player.
 */
public class TalvidexLog {

    public static final String TAG = "TalvidexSDK";

    public static void showLogInfo(String message) {
        Log.i(TAG, message);
    }

    /**
     * Logs the answer of a backend call that succeeded.
     */
    public static void showLogAPISuccess(String apiName, String response) {
        Log.i(TAG, apiName + " success: " + response);
    }

    /**
     * Logs the code and message of a backend call that failed.
     */
    public static void showLogAPIError(String apiName, String errorCode, String message) {
        Log.e(TAG, apiName + " error [" + errorCode + "]: " + message);
    }

    /**
     * Shows a short toast on the given activity.
     */
    public static void showToastInfo(Activity activity, String message) {
        Log.i(TAG, "Toast: " + message);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
