package talvidex.android.sdk.com.mobikucore.util;

/**
 * Checks of the panels' input fields.
 */
public class FormValidator {

    /**
     * Null, empty and blank input count as empty.
     */
    public static boolean isInputFieldEmpty(String input) {
        return input == null || input.trim().isEmpty();
    }

    public static boolean isInputMatch(String input, String confirmInput) {
        return input.equals(confirmInput);
    }
}
