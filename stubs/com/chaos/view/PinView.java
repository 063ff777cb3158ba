/* Stand-in for the PIN entry widget library's PinView, for this project's builds and tests. */
package com.chaos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A PIN entry field. Here it is a plain {@link EditText}, so a layout can inflate it and the
 * code can read its text.
 */
public class PinView extends EditText {

    /**
     * Creates the view from a layout.
     */
    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
