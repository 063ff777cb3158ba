/*
 * Dialog that takes an email and passes it to TalvidexCore.onEmailVerification when it is not
 * empty. It also has a public setter that writes text into its message view. The message field is
 * assigned in onCreateView, so updateTextInfoVerification works only after the view exists.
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
import android.widget.TextView;

import talvidex.android.sdk.com.mobikucore.TalvidexCore;
import talvidex.android.sdk.com.mobikucore.R;
import talvidex.android.sdk.com.mobikucore.util.FormValidator;
import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;

public class EmailVerification extends DialogFragment {

    /**
     * Kept as a field, unlike the input box, because updateTextInfoVerification writes to it after
     * creation.
     */
    TextView textViewEmailVerificationMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View view = inflater.inflate(
                R.layout.fragment_email_verification, container, false);

        final EditText editTextInputEmail = (EditText) view.findViewById(R.id.edittext_input_email_verification);
        textViewEmailVerificationMessage = (TextView) view.findViewById(R.id.textview_message_verification);

        Button buttonNextEmailVerification = (Button) view.findViewById(R.id.button_next_email_verification);
        buttonNextEmailVerification.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputEmail = editTextInputEmail.getText().toString();
                boolean isInputEmailEmpty = FormValidator.isInputFieldEmpty(inputEmail);
                // An empty field only produces a toast; otherwise the core gets the text as typed.
                if (!isInputEmailEmpty) {
                    TalvidexCore.instance().onEmailVerification(inputEmail);
                } else {
                    showToastMessage("Input cannot be empty");
                }
            }
        });

        Button buttonCancelEmailVerification = (Button) view.findViewById(R.id.button_cancel_email_verification);
        buttonCancelEmailVerification.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    /**
     * Looks up the core activity on every call rather than once at creation, so the toast uses
     * whatever activity the core holds at that moment.
     */
    void showToastMessage(String message) {
        Activity activity = TalvidexCore.instance().getCoreActivity();
        TalvidexLog.showToastInfo(activity, message);
    }

    /**
     * Before onCreateView the view field is null, so calling this then throws a
     * NullPointerException.
     */
    public void updateTextInfoVerification(String textInfo) {
        textViewEmailVerificationMessage.setText(textInfo);
    }
}
