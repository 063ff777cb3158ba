/*
 * Shows a dialog of sign-in choices, where each button only forwards the tap to TalvidexCore,
 * which runs the chosen flow. showProgressBar and hideProgressBar switch between a busy state and
 * an idle state. In the busy state the bar is visible and all four buttons are disabled, and the
 * idle state is the reverse. Both methods use fields set in onCreateView, so they must not be
 * called before the view is created.
 */
package talvidex.android.sdk.com.mobikucore.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import talvidex.android.sdk.com.mobikucore.TalvidexCore;
import talvidex.android.sdk.com.mobikucore.R;

/**
 * Sign-in chooser. Each sign-in button hands off to TalvidexCore, and cancel dismisses the dialog.
 */
public class SignInOption extends DialogFragment {
    /**
     * These are kept as fields so the progress methods can enable and disable them together.
     */
    Button talvidexButton;
    Button facebookButton;
    Button googleButton;
    Button cancelButton;

    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in_option_panel, container, false);
        talvidexButton = (Button) view.findViewById(R.id.button_talvidex_signin);
        talvidexButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This opens the built-in login form, and this dialog is not dismissed here.
                TalvidexCore.instance().openTalvidexLoginForm();
            }
        });

        facebookButton = (Button) view.findViewById(R.id.button_facebook_signin);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalvidexCore.instance().onTapFacebookSignIn();
            }
        });

        googleButton = (Button) view.findViewById(R.id.button_google_signin);
        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalvidexCore.instance().onTapGoogleSignIn();
            }
        });

        cancelButton = (Button) view.findViewById(R.id.button_cancel_signin_options);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignInOption.this.dismiss();
            }
        });

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar_signin_option_panel);
        // The dialog starts idle: the bar is GONE, so it takes no space, and every button is
        // enabled.
        hideProgressBar();

        return view;
    }

    /**
     * Cancel is disabled too, so the dialog can't be dismissed from its own button while busy.
     * Call hideProgressBar to restore it.
     */
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        talvidexButton.setEnabled(false);
        facebookButton.setEnabled(false);
        googleButton.setEnabled(false);
        cancelButton.setEnabled(false);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        talvidexButton.setEnabled(true);
        facebookButton.setEnabled(true);
        googleButton.setEnabled(true);
        cancelButton.setEnabled(true);
    }
}
