/*
 * Calls each tracking method once, in order, and reads back the messages logged under the
 * AppsFlyer tag; there is one message per call, so list index 0 is the start and 1 to 5 are the
 * events in call order. Events without values log "null". The purchase's values are checked one by
 * one with contains, because the test does not rely on their order in the message.
 */
package talvidex.android.sdk.com.mobikucore;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * AppsFlyer tracking from the game, read as the stand-in received it.
 */
public class AppsflyerTest extends SdkTestBase {

    @Test
    public void trackingSendsEachEventWithItsValues() {
        sdk.initializeAppsflyer("DEV-KEY");
        sdk.registerEventTracking();
        sdk.loginEventTracking();
        sdk.shareEventTracking();
        sdk.levelAchievedTracking("12");
        // The expected entries take gems_100, 1.99 and order-9 as content type, revenue and
        // content id; USD is expected although the string does not contain it.
        sdk.inAppPurchaseTracking("1,gems_100,1.99,order-9");

        List<String> received = ShadowLog.getLogsForTag("AppsFlyer").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        assertEquals("startTracking key=DEV-KEY", received.get(0));
        assertEquals("trackEvent af_complete_registration null", received.get(1));
        assertEquals("trackEvent af_login null", received.get(2));
        assertEquals("trackEvent af_share null", received.get(3));
        assertEquals("trackEvent af_level_achieved {af_level=12}", received.get(4));
        String purchase = received.get(5);
        assertEquals(true, purchase.startsWith("trackEvent af_purchase {"));
        for (String value : new String[] {"af_revenue=1.99", "af_content_type=gems_100", "af_content_id=order-9", "af_currency=USD"}) {
            assertEquals(purchase, true, purchase.contains(value));
        }
        // Exactly six messages, so no call may log a second event.
        assertEquals(6, received.size());
    }
}
