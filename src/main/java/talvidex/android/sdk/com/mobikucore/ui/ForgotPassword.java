/*
 * Inflates a forgot-password form whose submit sends a non-empty email to
 * TalvidexCore.resetPassword. Three public methods let other code switch a spinner together with
 * both buttons and write response text into the dialog. All three use fields set in onCreateView.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import talvidex.android.sdk.com.mobikucore.TalvidexCore;
import talvidex.android.sdk.com.mobikucore.R;
import talvidex.android.sdk.com.mobikucore.util.FormValidator;
import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;

/**
 * Dialog that sends an email to TalvidexCore.resetPassword and shows the response text passed in
 * from outside.
 */
public class ForgotPassword extends DialogFragment {

    TextView textViewResponseForgotPassword;
    Button submitEmailForgotButton;
    Button closeForgotPasswordButton;
    EditText editTextInputEmail;
    ProgressBar progressBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View view = inflater.inflate(
                R.layout.fragment_forgot_password, container, false);
        // Captured once, for the empty-input toast.
        final Activity activity = TalvidexCore.instance().getCoreActivity();

        editTextInputEmail = (EditText) view.findViewById(R.id.edittext_input_email_forgot);
        textViewResponseForgotPassword = (TextView) view.findViewById(R.id.textview_response_forgot_password);

        submitEmailForgotButton = (Button) view.findViewById(R.id.button_submit_email_forgot);
        submitEmailForgotButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputEmail = editTextInputEmail.getText().toString();
                boolean isEmpty = FormValidator.isInputFieldEmpty(inputEmail);
                // Only emptiness is tested by FormValidator; the email format is not checked here,
                // and the text is passed as typed.
                if (!isEmpty) {
                    TalvidexCore.instance().resetPassword(inputEmail);
                } else {
                    TalvidexLog.showToastInfo(activity, "Input cannot be empty!");
                }
            }
        });

        closeForgotPasswordButton = (Button) view.findViewById(R.id.button_close_forgot);
        closeForgotPasswordButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar_forgot_password);
        // Must run after the progress bar and both buttons are found, since it uses all three. The
        // form opens with the spinner hidden.
        hideProgressBar();

        return view;
    }

    /**
     * Disabling the close button too keeps the dialog from being dismissed by its own button while
     * the spinner shows.
     */
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        submitEmailForgotButton.setEnabled(false);
        closeForgotPasswordButton.setEnabled(false);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        submitEmailForgotButton.setEnabled(true);
        closeForgotPasswordButton.setEnabled(true);
    }

    /**
     * Replaces the response text in full. Nothing in this class calls it.
     */
    public void updateTextResponseForgotPassword(String textUpdate) {
        textViewResponseForgotPassword.setText(textUpdate);
    }
}
