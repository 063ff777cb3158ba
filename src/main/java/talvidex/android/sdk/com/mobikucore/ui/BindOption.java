/*
 * Builds a bind-option dialog with three account buttons and matching checkmarks, both driven by
 * bind status read from TalvidexCore when the view is created. onCreateView reads the three
 * statuses, shows or hides each checkmark, tints the buttons and sets isButtonEnabled. Every bind
 * listener checks that flag on each tap, then either starts that bind through the core or shows a
 * toast. Buttons are never disabled through setEnabled; a gray color filter only marks them, so
 * taps on a locked button still reach the listener.
 */
package talvidex.android.sdk.com.mobikucore.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import talvidex.android.sdk.com.mobikucore.TalvidexCore;
import talvidex.android.sdk.com.mobikucore.R;
import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;

/**
 * The <code>BindOption</code> class is used to display Bind Option Form.
 * It's inherit from <code>DialogFragment</code>, refer to Android API DialogFragment for more information.
 *
 */
public class BindOption extends DialogFragment {

    /**
     * Held as fields so the tint helpers can reach them. They are assigned in onCreateView and are
     * null before it runs.
     */
    Button buttonTalvidexBind;
    Button buttonFacebookBind;
    Button buttonGoogleBind;
    /**
     * Looked up once and toggled by showCheckmark and hideCheckmark through their resource ids.
     */
    ImageView imageViewCheckmarkTalvidex;
    ImageView imageViewCheckMarkFacebook;
    ImageView imageViewCheckMarkGoogle;

    /**
     * Shared lock read by all three bind listeners. It starts true and is only ever set to false,
     * so once a bound account locks it, a later onCreateView on the same fragment instance does
     * not unlock it.
     */
    boolean isButtonEnabled = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View view = inflater.inflate(
                R.layout.fragment_bind_option, container, false);
        final Activity activity = TalvidexCore.instance().getCoreActivity();

        // The three statuses are read once per view creation, so a bind finished while the dialog
        // is open changes neither the checkmarks nor the lock until the view is built again.
        final boolean isTalvidexBound = TalvidexCore.instance().getTalvidexBindStatus();
        final boolean isFacebookBound = TalvidexCore.instance().getFacebookBindStatus();
        final boolean isGoogleBound = TalvidexCore.instance().getGoogleBindStatus();

        // Talvidex Bind Button
        buttonTalvidexBind = (Button) view.findViewById(R.id.button_talvidex_bind);
        buttonTalvidexBind.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than creation time, so the listener sees the field's
                // current value.
                if (isButtonEnabled) {
                    TalvidexCore.instance().onTapTalvidexBind();
                } else {
                    TalvidexLog.showToastInfo(activity, "Your account already bound.");
                }
            }
        });

        // Facebook Bind Button
        buttonFacebookBind = (Button) view.findViewById(R.id.button_facebook_bind);
        buttonFacebookBind.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isButtonEnabled) {
                    TalvidexCore.instance().onTapFacebookBind();
                } else {
                    TalvidexLog.showToastInfo(activity, "Your account already bound.");
                }
            }
        });

        // Google Bind Button
        buttonGoogleBind = (Button) view.findViewById(R.id.button_google_bind);
        buttonGoogleBind.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isButtonEnabled) {
                    TalvidexCore.instance().onTapGoogleBind();
                } else {
                    TalvidexLog.showToastInfo(activity, "Your account already bound.");
                }
            }
        });

        // Cancel Button
        Button buttonCancel = (Button) view.findViewById(R.id.button_cancel_bind_options);
        buttonCancel.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Checkmark image
        imageViewCheckmarkTalvidex = (ImageView) view.findViewById(R.id.imageview_checkmark_talvidex);
        imageViewCheckMarkFacebook = (ImageView) view.findViewById(R.id.imageview_checkmark_facebook);
        imageViewCheckMarkGoogle = (ImageView) view.findViewById(R.id.imageview_checkmark_google);

        // check mark
        if (isTalvidexBound) {
            // Each checkmark is set one way or the other explicitly, so its visibility follows the
            // status rather than whatever the layout declares.
            showCheckmark(R.id.imageview_checkmark_talvidex);
        } else {
            hideCheckmark(R.id.imageview_checkmark_talvidex);
        }

        if (isFacebookBound) {
            showCheckmark(R.id.imageview_checkmark_facebook);
        } else {
            hideCheckmark(R.id.imageview_checkmark_facebook);
        }

        if (isGoogleBound) {
            showCheckmark(R.id.imageview_checkmark_google);
        } else {
            hideCheckmark(R.id.imageview_checkmark_google);
        }

        // Clears any gray filter on the three backgrounds first, so an unbound state shows the
        // normal colors; the branch below reapplies the gray when any account is bound.
        enableAllBindButtons();

        // Any one bound account locks all three buttons, not just the bound one. For example,
        // Google bound alone still blocks the Talvidex and Facebook buttons.
        if (isTalvidexBound || isFacebookBound || isGoogleBound) {
            isButtonEnabled = false;
            disableAllBindButtons();
        }

        return view;
    }

    /**
     * Maps a checkmark resource id to its view and makes it visible. An id that matches none of
     * the three is ignored.
     */
    private void showCheckmark(int elementId) {
        if (elementId == R.id.imageview_checkmark_talvidex) {
            imageViewCheckmarkTalvidex.setVisibility(View.VISIBLE);
        } else if (elementId == R.id.imageview_checkmark_facebook) {
            imageViewCheckMarkFacebook.setVisibility(View.VISIBLE);
        } else if (elementId == R.id.imageview_checkmark_google) {
            imageViewCheckMarkGoogle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the checkmark's space in the layout, so nothing shifts when a checkmark
     * appears or disappears. Unknown ids are ignored, as in showCheckmark.
     */
    private void hideCheckmark(int elementId) {
        if (elementId == R.id.imageview_checkmark_talvidex) {
            imageViewCheckmarkTalvidex.setVisibility(View.INVISIBLE);
        } else if (elementId == R.id.imageview_checkmark_facebook) {
            imageViewCheckMarkFacebook.setVisibility(View.INVISIBLE);
        } else if (elementId == R.id.imageview_checkmark_google) {
            imageViewCheckMarkGoogle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Per-button form of enableAllBindButtons: it clears the filter on the button matching
     * buttonId and does nothing for any other id.
     */
    private void enableBindButton(int buttonId) {
        if (buttonId == R.id.button_talvidex_bind) {
            buttonTalvidexBind.getBackground().clearColorFilter();
        } else if (buttonId == R.id.button_facebook_bind) {
            buttonFacebookBind.getBackground().clearColorFilter();
        } else if (buttonId == R.id.button_google_bind) {
            buttonGoogleBind.getBackground().clearColorFilter();
        }
    }

    /**
     * MULTIPLY by Color.GRAY scales every color channel down, so a white background becomes that
     * gray and darker colors dim further. The button still receives clicks.
     */
    private void disableBindButton(int buttonId) {
        if (buttonId == R.id.button_talvidex_bind) {
            buttonTalvidexBind.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else if (buttonId == R.id.button_facebook_bind) {
            buttonFacebookBind.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else if (buttonId == R.id.button_google_bind) {
            buttonGoogleBind.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    private void enableAllBindButtons() {
        buttonTalvidexBind.getBackground().clearColorFilter();
        buttonFacebookBind.getBackground().clearColorFilter();
        buttonGoogleBind.getBackground().clearColorFilter();
    }

    /**
     * Applies the same gray multiply to all three buttons at once; onCreateView calls it only when
     * at least one account is bound.
     */
    private void disableAllBindButtons() {
        buttonTalvidexBind.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        buttonFacebookBind.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        buttonGoogleBind.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
    }

}
