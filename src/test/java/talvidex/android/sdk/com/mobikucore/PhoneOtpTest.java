/*
 * Walks the phone verification flow. The phone panel's country spinner and number fields send a
 * request to the backend and open the OTP panel, whose submit and resend buttons validate codes
 * and count sends per day. Backend replies arrive off the main thread, so the tests wait on
 * backend.otpFor, log lines or toasts through await. A last test checks that the three country
 * lists TalvidexCore exposes by index line up.
 */
package talvidex.android.sdk.com.mobikucore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Phone verification, the OTP panel and the country code list.
 */
public class PhoneOtpTest extends SdkTestBase {

    /**
     * Index of Indonesia in the country code list, as the last test asserts; its dial code is +62.
     */
    private static final int INDONESIA = 104;

    /** Picks Indonesia, sends the number from the phone panel and waits for the OTP panel. */
    private View requestCode(String number) {
        View phone = openPanel(sdk::openTalvidexPhoneVerificationPanel, "phone_verification_panel");
        ((Spinner) phone.findViewById(R.id.spinner_verification_countrycode)).setSelection(INDONESIA);
        idle();
        // After the idle, choosing the spinner entry has filled the dial code field with +62.
        assertEquals("+62", text(phone, R.id.edittext_verification_phone_code));
        type(phone, R.id.edittext_input_phone_verification, number);
        type(phone, R.id.edittext_input_password_phone_verification, "secret");
        click(phone, R.id.button_next_phone_verification);
        // The backend holds an OTP for "+62" plus the typed number once the request arrives. Only
        // then is the OTP panel looked up.
        await(() -> backend.otpFor("+62" + number) != null);
        View otp = panel("otp_talvidex_panel");
        assertNotNull(otp);
        return otp;
    }

    private void submitOtp(View otp, String code) {
        type(otp, R.id.pinview_otp_code, code);
        click(otp, R.id.button_submit_otp);
    }

    @Test
    public void phoneVerificationRequestsCodeAndOpensOtpPanel() {
        requestCode("81234567");
        // The first request already counts as one send.
        assertEquals(1, TalvidexCore.instance().getResendNumOTP());
    }

    @Test
    public void phoneVerificationWithoutCountryToasts() {
        // The spinner selects its first country by itself; with no country to pick none is set.
        TalvidexCore.instance().getCountryCodeList().clear();
        View phone = openPanel(sdk::openTalvidexPhoneVerificationPanel, "phone_verification_panel");
        type(phone, R.id.edittext_input_phone_verification, "81234567");
        type(phone, R.id.edittext_input_password_phone_verification, "secret");
        click(phone, R.id.button_next_phone_verification);
        // With an empty list no country is selected, so Next only toasts and no OTP panel opens.
        assertEquals("Please select your country code", ShadowToast.getTextOfLatestToast());
        assertNull(panel("otp_talvidex_panel"));
    }

    @Test
    public void otpPanelValidatesTheCodeThatWasSent() {
        View otp = requestCode("81234567");
        String first = backend.otpFor("+6281234567");
        click(otp, R.id.button_resend_otp);
        // A resend replaces the stored code. Waiting until it differs from the first ensures the
        // submitted code is the newer one.
        await(() -> !first.equals(backend.otpFor("+6281234567")));
        submitOtp(otp, backend.otpFor("+6281234567"));
        // Success shows only as this log line under the TalvidexSDK tag, so the test polls the
        // logs.
        await(() -> ShadowLog.getLogsForTag("TalvidexSDK").stream()
                .anyMatch(log -> log.msg.equals("ValidateOTP success: Success")));
        assertFalse(ShadowToast.showedToast("OTP validation failed"));
    }

    @Test
    public void otpPanelRefusesWrongAndEmptyCodes() {
        View otp = requestCode("81234567");
        submitOtp(otp, "");
        // An empty code is refused at once without a backend call, so the toast is read directly.
        // A wrong code needs a backend reply, hence awaitToast.
        assertEquals("OTP code cannot empty", ShadowToast.getTextOfLatestToast());
        submitOtp(otp, "x" + backend.otpFor("+6281234567"));
        awaitToast("OTP validation failed");
    }

    @Test
    public void resendStopsAfterThreeSendsUntilALaterDay() {
        View otp = requestCode("81234567");
        // The request counted one send, and two resends bring the count to three. A fourth click
        // then only shows the toast.
        click(otp, R.id.button_resend_otp);
        click(otp, R.id.button_resend_otp);
        assertEquals(3, TalvidexCore.instance().getResendNumOTP());
        click(otp, R.id.button_resend_otp);
        assertEquals("Please try again tomorrow", ShadowToast.getTextOfLatestToast());

        // Some days later three more sends are allowed, and then none until tomorrow.
        TalvidexCore.instance().saveTodayDate("01/01/2020");
        // With an earlier date saved, the counter starts over, and each of three clicks raises it
        // by one.
        for (int send = 1; send <= 3; send++) {
            click(otp, R.id.button_resend_otp);
            assertEquals(send, TalvidexCore.instance().getResendNumOTP());
        }
        click(otp, R.id.button_resend_otp);
        click(otp, R.id.button_resend_otp);
        // After two more clicks past the limit, the counter reads 0.
        assertEquals(0, TalvidexCore.instance().getResendNumOTP());
    }

    @Test
    public void countryCodeListsAgreeEntryByEntry() {
        List<String> countries = TalvidexCore.instance().getCountryCodeList();
        // More than 200 entries. For each index, the name must end with its dial code in
        // parentheses, the dial code must be "+" and digits, and the country code must be two
        // capitals. This shows the three lists share one order.
        assertTrue(countries.size() > 200);
        for (int i = 0; i < countries.size(); i++) {
            String dialCode = TalvidexCore.instance().getDialCodeFromPhoneList(i);
            assertTrue(countries.get(i), countries.get(i).endsWith(" (" + dialCode + ")"));
            assertTrue(dialCode, dialCode.matches("\\+[0-9]+"));
            assertTrue(TalvidexCore.instance().getCountryCodeFromPhoneList(i).matches("[A-Z]{2}"));
        }
        assertEquals("Indonesia (+62)", countries.get(INDONESIA));
        assertEquals("ID", TalvidexCore.instance().getCountryCodeFromPhoneList(INDONESIA));
    }
}
