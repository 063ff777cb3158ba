package talvidex.android.sdk.com.mobikucore.utilapi;

/**
 * Listeners of the backend requests.
 */
public class APIRequestListener {

    /**
     * Gets the end of an {@link APIRequest}, on the main thread.
     */
    public interface RequestListener {
        /**
         * @param result the body of an HTTP 2xx answer
         */
        void onRequestSuccess(String result);

        /**
         * @param errorCode the HTTP status, or "-1" when the request could not be sent or read
         * @param message the body of the answer, or the error's text
         */
        void onRequestFailed(String errorCode, String message);
    }
}
