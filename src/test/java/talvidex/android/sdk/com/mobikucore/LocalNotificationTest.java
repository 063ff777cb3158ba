/*
 * Exercises LocalNotification's static schedule, cancel and cancel-all calls against Robolectric's
 * alarm and notification manager shadows. A JSON request sets an RTC_WAKEUP alarm. Firing that
 * alarm delivers its broadcast, and after the looper idles a notification is posted that the tests
 * read back. The shadows are looked up again before each test.
 */
package talvidex.android.sdk.com.mobikucore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.fenvinix.notification.LocalNotification;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Local notifications of the notification plug-in: scheduled, fired, shown and cancelled.
 */
public class LocalNotificationTest extends SdkTestBase {

    /**
     * The request has a 90 s delay, request code 7 and a body text. A second request is derived by
     * replacing "7" with "8", which works because no other 7 appears in the string.
     */
    private static final String JSON = "{\"secondsFromNow\":90,\"requestCode\":7,\"text\":\"Your energy is full\"}";

    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void findManagers() {
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The scheduled alarm goes off: its broadcast reaches the receiver that the manifest registers. */
    private void alarmGoesOff() {
        // Fires only the earliest pending alarm; the idle then lets the receiver run on the main
        // looper.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
    }

    @Test
    public void scheduledNotificationShowsWhenItsAlarmGoesOff() {
        long now = System.currentTimeMillis();
        // On success scheduleNotification returns the request code taken from the JSON, here 7.
        assertEquals(7, LocalNotification.scheduleNotification(JSON));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // 90 seconds from the test's start is now + 90000 ms, with a 1000 ms tolerance for the
        // time spent before the alarm was set.
        assertEquals(now + 90000, alarm.triggerAtTime, 1000);

        // Nothing is shown until the alarm fires, so the notification comes from the broadcast and
        // not from scheduling.
        assertEquals(0, notifications.size());
        alarmGoesOff();
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Talvidex", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your energy is full", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.app_icon, shown.getSmallIcon().getResId());
        // Tapping the notification must open the activity class named here.
        assertEquals("com.prime31.UnityPlayerNativeActivity",
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void jsonWithoutTextSetsNoAlarm() {
        // Without a text field the call returns -1 and no alarm is set.
        assertEquals(-1, LocalNotification.scheduleNotification("{\"secondsFromNow\":90,\"requestCode\":7}"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void cancelledNotificationNeverGoesOff() {
        LocalNotification.scheduleNotification(JSON);
        // Cancelling with the same request code 7 removes the pending alarm before it can fire.
        LocalNotification.cancelNotification(7);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void cancelAllRemovesShownNotificationsAndPendingAlarms() {
        LocalNotification.scheduleNotification(JSON);
        alarmGoesOff();
        assertEquals(1, notifications.size());
        // Request code 8 leaves a second alarm pending while notification 7 is already shown, so
        // cancel-all has to clear both kinds.
        LocalNotification.scheduleNotification(JSON.replace("7", "8"));
        LocalNotification.cancelAllNotifications();
        assertEquals(0, notifications.size());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
