/*
 * Builds a registration dialog that can offer an email form, a phone form, or both, chosen by the
 * local isPhoneLoginActivated flag in onCreateView. With the flag false, setupUIPhoneExcluded
 * hides every phone view and the radio group. The email Next button then checks the email and then
 * the password before calling registerByEmail. With the flag true, setupUIWithPhoneFeature fills
 * the country spinner and wires the radio group, whose first and second children switch forms
 * through switchViewRegisterEmailForm. The spinner listener then stores the selected country and
 * dial codes. showProgressBar and hideProgressBar toggle the bar and the three action buttons
 * together.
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

public class TalvidexRegister extends DialogFragment {
    EditText editTextInputEmail;
    EditText editTextInputPassword;
    RadioGroup radioGroup;

    Spinner spinner;
    EditText editTextInputPhoneCode;
    EditText editTextInputPhoneNumber;
    EditText editTextInputPhonePassword;

    /**
     * These are set only by the spinner listener, which is attached only when phone login is
     * active; otherwise they stay null.
     */
    String selectedCountryCode;
    String selectedDialCode;

    Button buttonNextEmailRegister;
    Button buttonNextPhoneRegister;
    Button buttonCancel;

    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_talvidex_register, container, false);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);

        spinner = (Spinner) view.findViewById(R.id.spinner_register_countrycode);
        editTextInputEmail = (EditText) view.getRootView().findViewById(R.id.edittext_input_email_register);
        editTextInputPassword = (EditText) view.findViewById(R.id.edittext_input_password_register_email);
        editTextInputPhoneCode = (EditText) view.findViewById(R.id.edittext_register_phone_code);
        editTextInputPhoneNumber = (EditText) view.findViewById(R.id.edittext_input_register_phone_number);
        editTextInputPhonePassword = (EditText) view.findViewById(R.id.edittext_input_password_register_phone);
        buttonNextEmailRegister = (Button) view.findViewById(R.id.button_next_register_email);
        buttonNextPhoneRegister = (Button) view.findViewById(R.id.button_next_register_phone);
        buttonCancel = (Button) view.findViewById(R.id.button_cancel_talvidex_register);

        // The flag is a local constant, so as written only the else branch runs. The phone setup,
        // the radio group listener and the spinner listener are then not installed.
        boolean isPhoneLoginActivated = false;

        if (isPhoneLoginActivated) {
            setupUIWithPhoneFeature();

            // setupUIWithPhoneFeature leaves the phone form showing and the email form GONE. This
            // call then shows the email form first and makes the phone views INVISIBLE.
            switchViewRegisterEmailForm(true);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // ArrayAdapter item ids equal positions, so this is the index into the list
                    // given to the spinner and into TalvidexCore's phone lists.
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

        // The email is checked before the password. The first empty field shows a toast, and
        // nothing is sent.
        buttonNextEmailRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputEmail = editTextInputEmail.getText().toString();
                boolean isEmailEmpty = FormValidator.isInputFieldEmpty(inputEmail);

                if (!isEmailEmpty) {
                    String inputPassword = editTextInputPassword.getText().toString();
                    boolean isPasswordEmpty = FormValidator.isInputFieldEmpty(inputPassword);

                    if (!isPasswordEmpty) {
                        // Both values are passed as read from the fields, and TalvidexCore takes
                        // over from here.
                        TalvidexCore.instance().registerByEmail(inputEmail, inputPassword);
                    } else {
                        showToastMessage("Input password cannot empty!");
                    }
                } else {
                    showToastMessage("Input email cannot empty!");
                }
            }
        });

        // This handler reads none of the phone fields or selected codes. It only advances the
        // resend count and opens the OTP form.
        buttonNextPhoneRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*
                Prepare OTP resend dialog
                Call open TalvidexOTPForm function
                 */

                int numCount = TalvidexCore.instance().getResendNumOTP();
                // Each tap adds one to the stored count, for example 2 becomes 3, and the new
                // value is saved before the form opens.
                numCount = numCount + 1;

                TalvidexCore.instance().saveResendCountNumber(numCount);
                TalvidexCore.instance().openTalvidexOTPForm();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalvidexRegister.this.dismiss();
            }
        });

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar_register_talvidex);
        // The dialog starts idle, with the bar GONE and all three buttons enabled. This call must
        // come after every button field is assigned above.
        hideProgressBar();

        return view;
    }

    /**
     * The email Next, phone Next and cancel buttons are disabled together while the bar shows, so
     * no second request or dismiss can start from this dialog. Buttons hidden by the layout stay
     * hidden either way, because only their enabled state changes.
     */
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        buttonNextEmailRegister.setEnabled(false);
        buttonNextPhoneRegister.setEnabled(false);
        buttonCancel.setEnabled(false);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        buttonNextEmailRegister.setEnabled(true);
        buttonNextPhoneRegister.setEnabled(true);
        buttonCancel.setEnabled(true);
    }

    void setupUIWithPhoneFeature() {
        // The same list becomes the spinner's data below, so spinner positions follow its order.
        ArrayList<String> countryCode = TalvidexCore.instance().getCountryCodeList();

        // The radio group is shown only in this mode; setupUIPhoneExcluded hides it.
        radioGroup.setVisibility(View.VISIBLE);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TalvidexLog.showLogInfo("RadioGroup checkedId:: " + checkedId);
                // The checked id is turned into a child index, so behaviour follows the order of
                // the radio buttons in the layout: index 0 shows email and index 1 shows phone.
                // Any other index, such as -1 when the view isn't a direct child, matches no case
                // and changes nothing.
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
                int index = radioGroup.indexOfChild(radioButton);

                switch (index) {
                    case 0:
                        TalvidexLog.showLogInfo("You choose email:: " + index);
                        switchViewRegisterEmailForm(true);
                        break;
                    case 1:
                        TalvidexLog.showLogInfo("You choose phone:: " + index);
                        switchViewRegisterEmailForm(false);
                        break;
                }
            }
        });
        // Spinner positions must line up with TalvidexCore's country and dial code lists, which the
        // spinner listener reads by that index.
        spinner.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, countryCode));
        spinner.setVisibility(View.VISIBLE);
        editTextInputPhoneCode.setVisibility(View.VISIBLE);
        editTextInputPhoneNumber.setVisibility(View.VISIBLE);
        editTextInputPhonePassword.setVisibility(View.VISIBLE);
        buttonNextPhoneRegister.setVisibility(View.VISIBLE);

        // The email views start GONE here but are made VISIBLE again when onCreateView calls
        // switchViewRegisterEmailForm(true) right after.
        editTextInputEmail.setVisibility(View.GONE);
        editTextInputPassword.setVisibility(View.GONE);
        buttonNextEmailRegister.setVisibility(View.GONE);
    }

    /**
     * These are GONE, not INVISIBLE, so the hidden phone views and radio group take no space and
     * the email form fills the dialog.
     */
    void setupUIPhoneExcluded() {
        radioGroup.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        editTextInputPhoneCode.setVisibility(View.GONE);
        editTextInputPhoneNumber.setVisibility(View.GONE);
        editTextInputPhonePassword.setVisibility(View.GONE);
        buttonNextPhoneRegister.setVisibility(View.GONE);

        editTextInputEmail.setVisibility(View.VISIBLE);
        editTextInputPassword.setVisibility(View.VISIBLE);
        buttonNextEmailRegister.setVisibility(View.VISIBLE);
    }

    /**
     * true shows the email form and false shows the phone form. The hidden side is set to
     * INVISIBLE, which keeps each view's layout space, so switching between forms does not reflow
     * the layout.
     */
    void switchViewRegisterEmailForm(boolean isShowingEmail) {
        if (isShowingEmail) {
            editTextInputEmail.setVisibility(View.VISIBLE);
            editTextInputPassword.setVisibility(View.VISIBLE);
            buttonNextEmailRegister.setVisibility(View.VISIBLE);

            spinner.setVisibility(View.INVISIBLE);
            editTextInputPhoneCode.setVisibility(View.INVISIBLE);
            editTextInputPhoneNumber.setVisibility(View.INVISIBLE);
            editTextInputPhonePassword.setVisibility(View.INVISIBLE);
            buttonNextPhoneRegister.setVisibility(View.INVISIBLE);
        } else {
            spinner.setVisibility(View.VISIBLE);
            editTextInputPhoneCode.setVisibility(View.VISIBLE);
            editTextInputPhoneNumber.setVisibility(View.VISIBLE);
            editTextInputPhonePassword.setVisibility(View.VISIBLE);
            buttonNextPhoneRegister.setVisibility(View.VISIBLE);

            editTextInputEmail.setVisibility(View.INVISIBLE);
            editTextInputPassword.setVisibility(View.INVISIBLE);
            buttonNextEmailRegister.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Toasts go through the activity held by TalvidexCore, not through getActivity().
     */
    void showToastMessage(String message) {
        Activity activity = TalvidexCore.instance().getCoreActivity();
        TalvidexLog.showToastInfo(activity, message);
    }
}
