/*
 * Drives the event panel to one event's detail page and back. It also checks that the More Info,
 * support and news entries each start a VIEW intent for their address. Each check opens a panel,
 * clicks through the SdkTestBase helpers, and reads the next started activity from the shadow of
 * the test activity.
 */
package talvidex.android.sdk.com.mobikucore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

/**
 * The event panel, the event detail and its More Info page, and the support and news pages.
 */
public class EventPagesTest extends SdkTestBase {

    /**
     * Pops the next started intent and checks that it is a VIEW of exactly this address. The queue
     * is consumed, so successive calls check successive starts. If nothing was started, the call
     * on the null intent fails the test.
     */
    private void assertViewStarted(String url) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    @Test
    public void eventPanelOpensTheTappedEventsDetail() {
        View events = openPanel(sdk::openTalvidexEvent, "talvidex_event_panel");
        ViewGroup rows = events.findViewById(R.id.layout_events);
        // The list holds four child views, and the one at index 1 must be a TextView showing the
        // event name.
        assertEquals(4, rows.getChildCount());
        assertEquals("Warriors Union", ((TextView) rows.getChildAt(1)).getText().toString());

        // Tapping the row at index 2 opens that event's detail panel. The idle lets the fragment
        // transaction run before panel() looks it up.
        assertTrue(rows.getChildAt(2).performClick());
        idle();
        View detail = panel("talvidex_event_detail_panel");
        assertEquals("Capture Renee", text(detail, R.id.textview_event_title));
        assertTrue(text(detail, R.id.textview_event_detail).contains("SSR Hero Renee"));
        Bitmap image = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.imageview_event_detail)).getDrawable()).getBitmap();
        Bitmap renee = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cr_capture_renee);
        // Only the top-left pixel is compared with the decoded resource, which is enough to tell
        // which drawable was set.
        assertEquals(renee.getPixel(0, 0), image.getPixel(0, 0));

        click(detail, R.id.button_event_more_info);
        assertViewStarted("http://events.example/notes/capture-renee/");
        // Closing the detail hides it while the event list stays; closing the list afterwards
        // hides that as well.
        click(detail, R.id.button_close_event_detail);
        assertNull(panel("talvidex_event_detail_panel"));
        click(events, R.id.button_close_event);
        assertNull(panel("talvidex_event_panel"));
    }

    @Test
    public void supportAndNewsPagesOpen() {
        sdk.openWebSupport();
        assertViewStarted("http://dev.vendor.example");
        sdk.openPopupNews();
        assertViewStarted("http://df.vendor.example");
    }
}
