/*
 * Collects old, new and confirm passwords, validates them in a fixed order and passes old and new
 * to TalvidexCore.changePassword. The first failing check shows one toast and stops, so the user
 * sees one message at a time. showProgressBar and hideProgressBar are public and switch the
 * spinner together with both buttons. They use fields set in onCreateView and can only run after
 * it.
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

import talvidex.android.sdk.com.mobikucore.TalvidexCore;
import talvidex.android.sdk.com.mobikucore.R;
import talvidex.android.sdk.com.mobikucore.util.FormValidator;
import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;

/**
 * Dialog that validates old, new and confirm password fields before calling
 * TalvidexCore.changePassword.
 */
public class ChangePassword extends DialogFragment {

    EditText editTextOldPassword;
    EditText editTextNewPassword;
    EditText editTextConfirmPassword;
    Button submitChangePassword;
    Button cancelChangePassword;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View view = inflater.inflate(
                R.layout.fragment_change_password, container, false);

        editTextOldPassword = (EditText) view.findViewById(R.id.edittext_old_password);
        editTextNewPassword = (EditText) view.findViewById(R.id.edittext_new_password);
        editTextConfirmPassword = (EditText) view.findViewById(R.id.edittext_confirm_new_password);
        // Captured once and shared by all four error toasts in the submit listener.
        final Activity activity = TalvidexCore.instance().getCoreActivity();

        submitChangePassword = (Button) view.findViewById(R.id.button_submit_change_password);
        submitChangePassword.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run old, new, confirm, then match. For example, old "abc", new "x1" and
                // confirm "x2" pass every empty check and stop at "Password not match!".
                String inputOld = editTextOldPassword.getText().toString();
                boolean isOldEmpty = FormValidator.isInputFieldEmpty(inputOld);
                if (!isOldEmpty) {
                    String inputNew = editTextNewPassword.getText().toString();
                    boolean isNewEmpty = FormValidator.isInputFieldEmpty(inputNew);
                    if (!isNewEmpty) {
                        String inputConfirm =  editTextConfirmPassword.getText().toString();
                        boolean isConfirmEmpty = FormValidator.isInputFieldEmpty(inputConfirm);
                        if (!isConfirmEmpty) {
                            // Only new and confirm are compared. The confirm value is used for
                            // this check alone and is not passed on.
                            boolean isMatch = FormValidator.isInputMatch(inputNew, inputConfirm);
                            if (isMatch) {
                                // Nothing here dismisses the dialog or shows the progress bar.
                                TalvidexCore.instance().changePassword(inputOld, inputNew);
                            } else {
                                TalvidexLog.showToastInfo(activity, "Password not match!");
                            }
                        } else {
                            TalvidexLog.showToastInfo(activity, "Confirm Password cannot empty!");
                        }
                    } else {
                        TalvidexLog.showToastInfo(activity, "New Password cannot empty!");
                    }
                } else {
                    TalvidexLog.showToastInfo(activity, "Old Password cannot empty!");
                }
            }
        });

        cancelChangePassword = (Button) view.findViewById(R.id.button_cancel_change_password);
        cancelChangePassword.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar_change_password);
        // Must follow the lookups above because it uses progressBar and both buttons. The dialog
        // starts with the spinner gone and both buttons usable.
        hideProgressBar();

        return view;
    }

    /**
     * Disables cancel as well as submit, so the dialog cannot be closed by its own button while
     * the spinner shows.
     */
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        submitChangePassword.setEnabled(false);
        cancelChangePassword.setEnabled(false);
    }

    public void hideProgressBar() {
        // GONE rather than INVISIBLE removes the spinner's space from the layout.
        progressBar.setVisibility(View.GONE);
        submitChangePassword.setEnabled(true);
        cancelChangePassword.setEnabled(true);
    }
}
