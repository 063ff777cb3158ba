/*
 * Collects a country, phone number and password in a dialog. When all three are present, it asks
 * TalvidexCore to generate an OTP for the dial code joined to the number, raises the stored resend
 * count by one and opens the OTP form. The spinner listener is the only writer of
 * selectedCountryCode and selectedDialCode, and the Next handler reads them, so a selection must
 * happen before Next can pass. Cancel only dismisses the dialog, and toasts go through
 * TalvidexCore's activity.
 */
package talvidex.android.sdk.com.mobikucore.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import talvidex.android.sdk.com.mobikucore.TalvidexCore;
import talvidex.android.sdk.com.mobikucore.R;
import talvidex.android.sdk.com.mobikucore.util.FormValidator;
import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;

public class PhoneVerification extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because a fragment returns its view from onCreateView and the
        // framework adds it to the container itself.
        View view = inflater.inflate(R.layout.fragment_phone_verification, container, false);

        editTextInputPhoneNumber = (EditText) view.findViewById(R.id.edittext_input_phone_verification);
        editTextInputPhoneCode = (EditText) view.findViewById(R.id.edittext_verification_phone_code);
        editTextInputPhonePassword = (EditText) view.findViewById(R.id.edittext_input_password_phone_verification);

        spinner = (Spinner) view.findViewById(R.id.spinner_verification_countrycode);
        // The adapter shows TalvidexCore's country code list in order. Its positions are the
        // indexes the listener below passes back to the core, so this list and the core's phone
        // lists must share one ordering.
        spinner.setAdapter(new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, TalvidexCore.instance().getCountryCodeList()));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The selected item id is used as the index into TalvidexCore's country and dial
                // code lists.
                long selectedIndex = spinner.getSelectedItemId();
                selectedCountryCode = TalvidexCore.instance().getCountryCodeFromPhoneList(selectedIndex);
                selectedDialCode = TalvidexCore.instance().getDialCodeFromPhoneList(selectedIndex);
                // The dial code is copied into the phone code field, so the user sees the prefix
                // that Next will put in front of the number.
                editTextInputPhoneCode.setText(selectedDialCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        Button buttonNext = (Button) view.findViewById(R.id.button_next_phone_verification);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickNextPhoneVerification();
            }
        });

        Button buttonCancel = (Button) view.findViewById(R.id.button_cancel_talvidex_phone_verification);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneVerification.this.dismiss();
            }
        });

        return view;
    }

    /**
     * These views are assigned in onCreateView, and the methods below assume it has already run.
     */
    Spinner spinner;
    EditText editTextInputPhoneCode;
    EditText editTextInputPhoneNumber;
    EditText editTextInputPhonePassword;

    /**
     * Both hold values from TalvidexCore for the current spinner position and are replaced
     * together on each selection.
     */
    String selectedCountryCode;
    String selectedDialCode;

    /**
     * Checks run in order: country code, then phone number, then password. The first empty one
     * shows a toast and stops. selectedCountryCode is set only by a spinner selection, so it stays
     * null until one happens. When all pass, the code is requested for the dial code and number,
     * and the OTP panel opens.
     */
    void onClickNextPhoneVerification() {
        boolean countryCodeNotSelected = FormValidator.isInputFieldEmpty(selectedCountryCode);

        if (countryCodeNotSelected) {
            showToastMessage("Please select your country code");
        } else {
            String inputPhoneNumber = editTextInputPhoneNumber.getText().toString();
            boolean inputPhoneNumberEmpty = FormValidator.isInputFieldEmpty(inputPhoneNumber);

            if (inputPhoneNumberEmpty) {
                showToastMessage("Phone number cannot be empty");
            } else {
                String inputPasswordPhone = editTextInputPhonePassword.getText().toString();
                boolean inputPasswordPhoneNotProvided = FormValidator.isInputFieldEmpty(inputPasswordPhone);

                if (inputPasswordPhoneNotProvided) {
                    showToastMessage("Password cannot be empty");
                } else {
                    // Only selectedCountryCode was checked, and selectedDialCode comes from the
                    // same selection. The two strings are joined with no separator, so a dial code
                    // of "+1" and a number "5550100" give "+15550100". The password is checked for
                    // presence only and is not passed here.
                    TalvidexCore.instance().generateOTP(selectedDialCode + inputPhoneNumber);

                    /*
                    Prepare OTP resend dialog
                    Call open TalvidexOTPForm function
                     */

                    int numCount = TalvidexCore.instance().getResendNumOTP();
                    // The stored resend count goes up by one on each Next that passes the checks,
                    // for example 0 becomes 1, and it is saved before the OTP form opens.
                    numCount = numCount + 1;

                    TalvidexCore.instance().saveResendCountNumber(numCount);
                    TalvidexCore.instance().openTalvidexOTPForm();
                }
            }
        }
    }

    void showToastMessage(String message) {
        // Messages use the activity held by TalvidexCore rather than getActivity().
        Activity activity = TalvidexCore.instance().getCoreActivity();
        TalvidexLog.showToastInfo(activity, message);
    }
}
