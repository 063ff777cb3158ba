/*
 * Inflates a bind-by-email form, checks that both fields hold text, and hands the pair to
 * TalvidexCore, which does the actual binding. A second button switches to the forgot-password
 * form through the same core singleton. The EditText fields are set in onCreateView and read later
 * by the submit listener, so that listener only works once the view has been created.
 */
package talvidex.android.sdk.com.mobikucore.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import talvidex.android.sdk.com.mobikucore.TalvidexCore;
import talvidex.android.sdk.com.mobikucore.R;
import talvidex.android.sdk.com.mobikucore.util.FormValidator;
import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;

/**
 * Dialog that takes an email and password and passes them to TalvidexCore.bindByEmail. Within this
 * class it is dismissed only by Cancel, so it stays open after a submit.
 */
public class BindEmail extends DialogFragment {
    EditText editTextInputBindEmail;
    EditText editTextInputPasswordBindEmail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View view = inflater.inflate(
                R.layout.fragment_bind_email, container, false);
        // Fetched once when the view is built and reused by both error toasts below.
        final Activity activity = TalvidexCore.instance().getCoreActivity();

        editTextInputBindEmail = (EditText) view.findViewById(R.id.edittext_input_bind_email);
        editTextInputPasswordBindEmail = (EditText) view.findViewById(R.id.edittext_input_password_bind_email);

        Button submitBindEmail = (Button) view.findViewById(R.id.button_submit_bind_email);
        submitBindEmail.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputEmail = editTextInputBindEmail.getText().toString();
                boolean isEmailEmpty = FormValidator.isInputFieldEmpty(inputEmail);
                // Email is checked before password, so with both fields empty only the email
                // message appears: "" and "" shows "Input email cannot empty!" and the password
                // field is never read.
                if (!isEmailEmpty) {
                    String inputPassword = editTextInputPasswordBindEmail.getText().toString();
                    boolean isPasswordEmpty = FormValidator.isInputFieldEmpty(inputPassword);
                    if (!isPasswordEmpty) {
                        // Only reached when FormValidator reports neither field empty. The text
                        // goes to the core as typed, with no trimming here.
                        TalvidexCore.instance().bindByEmail(inputEmail, inputPassword);
                    } else {
                        TalvidexLog.showToastInfo(activity, "Input password cannot empty!");
                    }
                } else {
                    TalvidexLog.showToastInfo(activity, "Input email cannot empty!");
                }
            }
        });

        Button forgotPassword = (Button) view.findViewById(R.id.button_forgot_password_bind_email);
        forgotPassword.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog stays open; showing the other form is handled entirely by
                // TalvidexCore.
                TalvidexCore.instance().openTalvidexForgotPasswordForm();
            }
        });

        Button cancelBindEmail = (Button) view.findViewById(R.id.button_cancel_bind_email);
        cancelBindEmail.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }
}
