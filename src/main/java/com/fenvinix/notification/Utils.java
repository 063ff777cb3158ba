/*
 * Builds and posts the status-bar notification for a request code, choosing a builder by platform
 * level. On API 26 and above it creates channel "1" and uses Notification.Builder with the
 * app_icon drawable. Below that it uses NotificationCompat with the noti_icon drawable, plus
 * default sound, vibration and lights. Both paths attach a tap intent that opens an activity class
 * looked up by name. The three-argument overload fills the title from the application label.
 */
package com.fenvinix.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class Utils
{
    /**
     * One request code serves every tap PendingIntent, so with FLAG_UPDATE_CURRENT all
     * notifications share a single PendingIntent rather than one per alarm.
     */
    private static final int REQUEST_CODE = 1001;

	/**
	 * Posts under the alarm's request code, so a new notification replaces only one with the same
	 * code and cancelNotification can remove it. Tapping opens the launcher activity class named
	 * below.
	 */
	public static void showNotification(Context context, int requestCode, String title,String message)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent notificationIntent = null;
            try {
                // The activity class is resolved by name at runtime, and a ClassNotFoundException
                // is only printed.
                notificationIntent = new Intent(context, Class.forName("com.prime31.UnityPlayerNativeActivity"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            notificationIntent.addCategory("android.intent.category.LAUNCHER");
            // NEW_TASK lets the activity start from outside an activity context, such as the alarm
            // receiver. Together with the launcher category, this brings an existing task for the
            // app forward.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            PendingIntent resultIntent = PendingIntent.getActivity(context, REQUEST_CODE, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            String CHANNEL_ID = "1";
            String CHANNEL_NAME = message;
            NotificationChannel mChannel = null;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;


            // The channel is created on every call, with the message as its name. Creating an id
            // that already exists keeps its importance and only updates details such as the name.
            mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            notificationManager.createNotificationChannel(mChannel);

            Resources res = context.getResources();
            // getIdentifier returns 0 when the app package has no drawable of that name.
            int largeIconId = res.getIdentifier("app_icon", "drawable", context.getPackageName());
            // Auto-cancel dismisses the notification when tapped. This path sets no sound or
            // vibration defaults; alerting follows the channel's importance.
            Notification n = new Notification.Builder(context, CHANNEL_ID)
                    .setContentIntent(resultIntent)
                    .setSmallIcon(largeIconId)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .build();
            notificationManager.notify(requestCode, n);
        } else {
            Intent notificationIntent = null;
            try {
                notificationIntent = new Intent(context, Class.forName("com.prime31.UnityPlayerNativeActivity"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            notificationIntent.addCategory("android.intent.category.LAUNCHER");
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            PendingIntent resultIntent = PendingIntent.getActivity(context, REQUEST_CODE, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder n = new NotificationCompat.Builder(context);
            n.setContentIntent(resultIntent);
            n.setContentText(message);
            n.setContentTitle(title);
            n.setWhen(System.currentTimeMillis());
            n.setAutoCancel(true);
            Resources res = context.getResources();
            int iconId = res.getIdentifier("noti_icon", "drawable", context.getPackageName());
            n.setSmallIcon(iconId);
            n.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            NotificationManager notify = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification noti = n.build();
            notify.notify(requestCode, noti);
        }
	}

    public static void showNotification(Context context, int requestCode, String message)
    {
        // labelRes is the resource id of the application label, so the title is the app name
        // string, e.g. the string behind a label given as a string resource.
        int stringId = context.getApplicationInfo().labelRes;
        String title = context.getString(stringId);
        showNotification(context, requestCode, title, message);
    }

    /**
     * Logs the class name of the current Unity activity under tag eoa, or notes that there is
     * none.
     */
    private static void LogMainActivityClassName()
    {
        Activity unityPlayerActivity = UnityPlayer.currentActivity;
        if (unityPlayerActivity == null)
        {
            Log.i("eoa", "unityPlayerActivity == null");
        }
        else
        {
            Log.i("eoa", unityPlayerActivity.getClass().getName());
        }
    }

}
