/*
 * Shows a small status dialog that starts with a processing message and no close button. Callers
 * can later replace the text with updateTextInfoPopup and reveal the close button with
 * showButtonClose. Both methods need the views bound in onCreateView first.
 */
package talvidex.android.sdk.com.mobikucore.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import talvidex.android.sdk.com.mobikucore.R;

public class TalvidexPopup extends DialogFragment {
    TextView textViewInfoPopup;
    Button buttonClosePopup;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_talvidex_popup, container, false);
        textViewInfoPopup = (TextView) view.findViewById(R.id.textView_info_popup);
        textViewInfoPopup.setText("Processing.. Please wait.");

        buttonClosePopup = (Button) view.findViewById(R.id.button_close_popup);
        buttonClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The close button stays hidden until showButtonClose is called, so the dialog cannot be
        // closed from its own button while the processing message is up.
        hideButtonClose();

        return view;
    }

    /**
     * textViewInfoPopup is bound in onCreateView, so calling this before the view exists fails on
     * a null field.
     */
    public void updateTextInfoPopup(String messageInfo) {
        textViewInfoPopup.setText(messageInfo);
    }

    public void showButtonClose() {
        buttonClosePopup.setVisibility(View.VISIBLE);
    }

    void hideButtonClose() { buttonClosePopup.setVisibility(View.GONE); }
}
