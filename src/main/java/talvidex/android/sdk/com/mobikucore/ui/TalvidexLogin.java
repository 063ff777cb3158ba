/*
 * Builds the login dialog, whose visible fields come from one local switch: an email form alone,
 * or email and phone forms toggled by a radio group. Every widget is bound once in onCreateView,
 * and each method that changes visibility or enabled state dereferences those fields, so none may
 * run before the view exists. Click handlers check their inputs in a fixed order, show a toast
 * through the core activity for the first empty field, and hand work to the shared TalvidexCore
 * instance. showProgressBar and hideProgressBar switch the dialog between a busy state and an idle
 * state.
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.util.ArrayList;

import talvidex.android.sdk.com.mobikucore.TalvidexCore;
import talvidex.android.sdk.com.mobikucore.R;
import talvidex.android.sdk.com.mobikucore.util.FormValidator;
import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;

public class TalvidexLogin extends DialogFragment {
    EditText editTextInputEmail, editTextInputPassword;
    EditText editTextInputPhoneCode, editTextInputPhoneNumber, editTextInputPhonePassword;
    Button buttonRegisterHere, buttonNextEmailLogin, buttonNextPhoneLogin, buttonForgotPassword;
    Button buttonChangePassword, buttonCancel;
    Spinner spinner;
    RadioGroup radioGroup;
    /**
     * Written only by the spinner listener, so both stay null until the spinner reports a
     * selection; the phone login button reads the country code to decide whether a country has
     * been chosen.
     */
    String selectedCountryCode, selectedDialCode;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view itself.
        View view = inflater.inflate(R.layout.fragment_talvidex_login_panel, container, false);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        spinner = view.findViewById(R.id.spinner_login_countrycode);

        editTextInputEmail = view.getRootView().findViewById(R.id.edittext_input_email);
        editTextInputPassword = view.findViewById(R.id.edittext_input_password);

        editTextInputPhoneCode = (EditText) view.findViewById(R.id.edittext_phone_code);
        editTextInputPhoneNumber = (EditText) view.findViewById(R.id.edittext_input_phone_number);
        editTextInputPhonePassword = (EditText) view.findViewById(R.id.edittext_input_password_phone);
        buttonRegisterHere = (Button) view.findViewById(R.id.button_register_here);
        buttonNextEmailLogin = view.findViewById(R.id.button_next_login_email);
        buttonNextPhoneLogin = view.findViewById(R.id.button_next_login_phone);
        buttonForgotPassword = view.findViewById(R.id.button_forgot_password);
        buttonChangePassword = (Button) view.findViewById(R.id.button_change_password);
        buttonCancel = (Button) view.findViewById(R.id.button_cancel_talvidex_login);

        // Phone login switch: true shows the phone login form, false shows email only
        boolean isPhoneLoginActivated = false;
        // Only one of the two setup methods runs, so the dialog starts in either the two-form
        // layout or the email-only layout.
        if (isPhoneLoginActivated) {
            setupUIWithPhoneFeature();
            // setupUIWithPhoneFeature leaves the email fields GONE, and this call turns them back
            // to VISIBLE with the phone fields INVISIBLE, so email is the starting form.
            switchViewLoginEmailForm(true);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // ArrayAdapter reports each item's position as its id, so this is the list
                    // index. Both lookups use the same index, which keeps the country code and
                    // dial code paired. The dial code is then copied into the phone code field.
                    long selectedIndex = spinner.getSelectedItemId();
                    selectedCountryCode = TalvidexCore.instance().getCountryCodeFromPhoneList(selectedIndex);
                    selectedDialCode = TalvidexCore.instance().getDialCodeFromPhoneList(selectedIndex);
                    editTextInputPhoneCode.setText(selectedDialCode);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


        } else {
            setupUIPhoneExcluded();
        }

        buttonRegisterHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalvidexCore.instance().openTalvidexRegistrationForm();
            }
        });

        // The email is checked before the password, and loginByEmail runs only when neither is
        // empty. If both are empty, only the email toast appears, and the password is not read at
        // all.
        buttonNextEmailLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String inputEmail = editTextInputEmail.getText().toString();
                boolean isEmailEmpty = FormValidator.isInputFieldEmpty(inputEmail);
                if (!isEmailEmpty) {
                    String inputPassword = editTextInputPassword.getText().toString();
                    boolean isPasswordEmpty = FormValidator.isInputFieldEmpty(inputPassword);

                    if (!isPasswordEmpty) {
                        TalvidexCore.instance().loginByEmail(inputEmail, inputPassword);
                    } else {
                        showToastMessage("Input password cannot empty!");
                    }

                } else {
                    showToastMessage("Input email cannot empty!");
                }
            }
        });

        // The checks run in a fixed order: country code, then phone number, then password. Only
        // the first empty value produces a toast, so an empty number with an empty password
        // reports only the number.
        buttonNextPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCountryCodeEmpty = FormValidator.isInputFieldEmpty(selectedCountryCode);

                if (isCountryCodeEmpty) {
                    showToastMessage("Please select your country code");
                } else {
                    String inputPhoneNumber = editTextInputPhoneNumber.getText().toString();
                    boolean isPhoneNumberEmpty = FormValidator.isInputFieldEmpty(inputPhoneNumber);

                    if (isPhoneNumberEmpty) {
                        showToastMessage("Phone number cannot be empty");
                    } else {
                        String inputPasswordPhone = editTextInputPhonePassword.getText().toString();
                        boolean isPasswordPhoneEmpty = FormValidator.isInputFieldEmpty(inputPasswordPhone);

                        if (isPasswordPhoneEmpty) {
                            showToastMessage("Password cannot be empty");
                        } else {
                            TalvidexLog.showLogInfo(">> LOGIN PHONE:: " + "COUNTRY_CODE: " + selectedCountryCode
                                    + " - DIAL_CODE: " + selectedDialCode
                                    + " - PHONE_NUMBER: " + inputPhoneNumber);
                        }
                    }
                }
            }
        });

        buttonForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalvidexCore.instance().openTalvidexForgotPasswordForm();
            }
        });

        buttonChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalvidexCore.instance().openTalvidexChangePasswordForm();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // hideProgressBar touches every button, so it must follow all the findViewById calls
        // above. Calling it here opens the dialog with the bar hidden and every button enabled.
        progressBar = view.findViewById(R.id.progressbar_login_talvidex);
        hideProgressBar();

        return view;
    }

    /**
     * Every button is disabled, including cancel, so the dialog cannot be closed and no other form
     * can be opened while busy. Only hideProgressBar turns the buttons back on.
     */
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);

        buttonRegisterHere.setEnabled(false);
        buttonNextEmailLogin.setEnabled(false);
        buttonNextPhoneLogin.setEnabled(false);
        buttonForgotPassword.setEnabled(false);
        buttonChangePassword.setEnabled(false);
        buttonCancel.setEnabled(false);
    }

    /**
     * This is the exact reverse of showProgressBar for the bar and the same six buttons.
     */
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);

        buttonRegisterHere.setEnabled(true);
        buttonNextEmailLogin.setEnabled(true);
        buttonNextPhoneLogin.setEnabled(true);
        buttonForgotPassword.setEnabled(true);
        buttonChangePassword.setEnabled(true);
        buttonCancel.setEnabled(true);
    }

    /**
     * Fills the spinner from the core's country code list. The spinner listener uses positions in
     * this list as indexes into the core's phone list, so both lists must share the same order.
     */
    void setupUIWithPhoneFeature() {
        ArrayList<String> countryCode = TalvidexCore.instance().getCountryCodeList();
        radioGroup.setVisibility(View.VISIBLE);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TalvidexLog.showLogInfo("RadioGroup checkedId:: " + checkedId);

                // The form is chosen by the child's position, not its id. Index 0 means email and
                // 1 means phone, so reordering the radio buttons in the layout swaps the forms. A
                // result outside 0 or 1, such as the -1 returned for a non-child, changes nothing.
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
                int selectedIndex = radioGroup.indexOfChild(radioButton);

                switch (selectedIndex) {
                    case 0:
                        switchViewLoginEmailForm(true);
                        break;
                    case 1:
                        switchViewLoginEmailForm(false);
                        break;
                    default:
                        break;
                }
            }
        });

        spinner.setAdapter(new ArrayAdapter(this.getActivity(),
                android.R.layout.simple_spinner_dropdown_item, countryCode));
        spinner.setVisibility(View.VISIBLE);
        editTextInputPhoneCode.setVisibility(View.VISIBLE);
        editTextInputPhoneNumber.setVisibility(View.VISIBLE);
        editTextInputPhonePassword.setVisibility(View.VISIBLE);
        buttonNextPhoneLogin.setVisibility(View.VISIBLE);

        editTextInputEmail.setVisibility(View.GONE);
        editTextInputPassword.setVisibility(View.GONE);
        buttonNextEmailLogin.setVisibility(View.GONE);
    }

    /**
     * GONE removes the phone widgets from layout entirely. switchViewLoginEmailForm uses
     * INVISIBLE, which keeps their space, so toggling forms does not shift the layout.
     */
    void setupUIPhoneExcluded() {
        radioGroup.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        editTextInputPhoneCode.setVisibility(View.GONE);
        editTextInputPhoneNumber.setVisibility(View.GONE);
        editTextInputPhonePassword.setVisibility(View.GONE);
        buttonNextPhoneLogin.setVisibility(View.GONE);

        editTextInputEmail.setVisibility(View.VISIBLE);
        editTextInputPassword.setVisibility(View.VISIBLE);
        buttonNextEmailLogin.setVisibility(View.VISIBLE);
    }

    void switchViewLoginEmailForm(boolean isShowingEmail) {
        if (isShowingEmail) {
            editTextInputEmail.setVisibility(View.VISIBLE);
            editTextInputPassword.setVisibility(View.VISIBLE);
            buttonNextEmailLogin.setVisibility(View.VISIBLE);

            spinner.setVisibility(View.INVISIBLE);
            editTextInputPhoneCode.setVisibility(View.INVISIBLE);
            editTextInputPhoneNumber.setVisibility(View.INVISIBLE);
            editTextInputPhonePassword.setVisibility(View.INVISIBLE);
            buttonNextPhoneLogin.setVisibility(View.INVISIBLE);
        } else {
            spinner.setVisibility(View.VISIBLE);
            editTextInputPhoneCode.setVisibility(View.VISIBLE);
            editTextInputPhoneNumber.setVisibility(View.VISIBLE);
            editTextInputPhonePassword.setVisibility(View.VISIBLE);
            buttonNextPhoneLogin.setVisibility(View.VISIBLE);

            editTextInputEmail.setVisibility(View.INVISIBLE);
            editTextInputPassword.setVisibility(View.INVISIBLE);
            buttonNextEmailLogin.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Toasts are raised on the activity held by TalvidexCore rather than on this fragment's own
     * activity.
     */
    void showToastMessage(String messageInfo) {
        Activity coreActivity = TalvidexCore.instance().getCoreActivity();
        TalvidexLog.showToastInfo(coreActivity, messageInfo);
    }
}
