/*
 * Builds a detail dialog for one event: it reads an index from TalvidexCore and looks it up in
 * four parallel arrays of image resources, titles, detail texts and info URLs. Entries at the same
 * index belong together, so adding or reordering an event means changing all four arrays in step.
 * The index must be 0 to 3; anything else throws ArrayIndexOutOfBoundsException at the first array
 * read. The more-info button hands that event's URL to the core to open.
 */
package talvidex.android.sdk.com.mobikucore.ui;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import talvidex.android.sdk.com.mobikucore.TalvidexCore;
import talvidex.android.sdk.com.mobikucore.R;

/**
 * Shows the single event selected by TalvidexCore.getChosenImagePosition, reading it from four
 * parallel arrays.
 */
public class TalvidexEventDetail extends DialogFragment {

    /**
     * Holds the decoded image for the current view; each onCreateView replaces it.
     */
    Bitmap bitmap;

    /**
     * Static, so every instance shares the same image and title order. Index 0 here pairs with
     * index 0 of each other array.
     */
    static int[] carouselImages = {
            R.drawable.cr_unflinching_warrior,
            R.drawable.cr_warrior_union,
            R.drawable.cr_capture_renee,
            R.drawable.cr_evil_destroyer
    };

    static String[] titleEvent = {
            "Unflinching Warrior",
            "Warriors Union",
            "Capture Renee",
            "Evil Destroyer"
    };

    /**
     * An instance field, unlike the two arrays above, but the index rule is the same. For example,
     * index 2 pairs the third image, the third title, this third text and the third link.
     */
    String[] detailEvent = {
            "Term of event: " +
                    "\n - You need to play and level up your team level during event periode " +
                    "\n- You will get the reward every 10 team level (max at lv 30) " +
                    "\nReward: " +
                    "\n- Lv 10: 15.000 Gold " +
                    "\n- Lv 20: 25.000 Gold " +
                    "\n- Lv 30: 50.000 Gold " +
                    "\n- Total 90.000 Gold when you reach lv 30",
            "Term of event: " +
                    "\n- You need to invite your friend to play Diosa Force during event periode " +
                    "\n- You will get the reward each 5 friend you invite " +
                    "\nReward: " +
                    "\n- 5 Friends: Hero summon ticket x1 " +
                    "\n- 10 Friends: Hero summon ticket x2 " +
                    "\n- 15 Friends: Hero summon ticket x3 " +
                    "\n- 20 Friends: Hero summon ticket x4 \n",
            "Term of event: " +
                    "\nYou need to get SSR Hero Renee during event periode " +
                    "\nReward: " +
                    "\nOrigin Jade x50",
            "Term of event: " +
                    "\n- Raid boss need to be level 18 During event periode " +
                    "\n- Raid boss minimum level is 15 (Raid boss level can't be lower than 15 by system) " +
                    "\n- When 3 part of  raid boss is destroyed the boss will die " +
                    "\n- After raid boss died, he will respawn and level up (Lv+1) " +
                    "\n- Each day raid boss level will be deduct by 1 lv " +
                    "\n- Raid boss level will be reseted to lv 15 each monday " +
                    "\nReward: " +
                    "\nOrigin Jade x50"
    };

    /**
     * Passed unchanged to openTalvidexEventInfoPage when the more-info button is tapped.
     */
    String[] linkEvent = {
            "http://events.example/notes/unflinching-warrior/",
            "http://events.example/notes/warriors-union/",
            "http://events.example/notes/capture-renee/",
            "http://events.example/notes/evil-destroyer/"
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.fragment_talvidex_event_detail, container, false);

        // Read once. The click listener below captures this value, so it keeps showing and linking
        // the same event even if the core's chosen position changes later.
        final int chosenImagePosition = TalvidexCore.instance().getChosenImagePosition();

        ImageView imageView = (ImageView) view.findViewById(R.id.imageview_event_detail);
        // decodeResource loads the whole bitmap from the drawable resource on every view creation,
        // on the calling thread.
        bitmap = BitmapFactory.decodeResource(getResources(), carouselImages[chosenImagePosition]);
        imageView.setImageBitmap(bitmap);

        TextView textViewTitle = (TextView) view.findViewById(R.id.textview_event_title);
        String title = titleEvent[chosenImagePosition];
        textViewTitle.setText(title);

        TextView textView = (TextView) view.findViewById(R.id.textview_event_detail);
        String detail = detailEvent[chosenImagePosition];
        textView.setText(detail);
        // Lets the detail text scroll inside its TextView, since the longer entries span many
        // lines.
        textView.setMovementMethod(new ScrollingMovementMethod());

        Button moreInfoButton = (Button) view.findViewById(R.id.button_event_more_info);
        moreInfoButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = linkEvent[chosenImagePosition];
                // Opening the page is left to TalvidexCore; this dialog stays open.
                TalvidexCore.instance().openTalvidexEventInfoPage(url);
            }
        });

        Button closeEventDetailButton = (Button) view.findViewById(R.id.button_close_event_detail);
        closeEventDetailButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

}
