/*
 * Builds the event panel's view in code: it inflates a layout, then adds one text row to the
 * layout_events container for each entry of TalvidexEventDetail.titleEvent, with the image at the
 * same index of carouselImages shown above the text. A row's click passes its index to
 * TalvidexCore, which opens that event's detail panel, and the close button dismisses only this
 * dialog. Both static arrays are read by the same index, so carouselImages must be at least as
 * long as titleEvent.
 */
package talvidex.android.sdk.com.mobikucore.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvidex.android.sdk.com.mobikucore.TalvidexCore;
import talvidex.android.sdk.com.mobikucore.R;

/**
 * Event panel: one row for each event of {@link TalvidexEventDetail}, its image over its title.
 * Tapping a row opens that event's detail panel.
 */
public class TalvidexEvent extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself; the
        // container only supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_talvidex_event, container, false);

        LinearLayout layoutEvents = (LinearLayout) view.findViewById(R.id.layout_events);
        // titleEvent alone sets the row count; if carouselImages is shorter, the read of
        // carouselImages[i] below throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < TalvidexEventDetail.titleEvent.length; i++) {
            // The listener is an anonymous class, which can capture only a final local, so each
            // row keeps its own copy of i.
            final int position = i;
            TextView eventRow = new TextView(getActivity());
            eventRow.setText(TalvidexEventDetail.titleEvent[i]);
            // The second argument is the top drawable, which puts the image above the text; 0
            // leaves a side empty.
            eventRow.setCompoundDrawablesWithIntrinsicBounds(0, TalvidexEventDetail.carouselImages[i], 0, 0);
            eventRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The third row, for example, passes 2, the same index used for its title and
                    // image.
                    TalvidexCore.instance().openTalvidexEventDetailPanel(position);
                }
            });
            layoutEvents.addView(eventRow);
        }

        Button closeEventButton = (Button) view.findViewById(R.id.button_close_event);
        closeEventButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }
}
