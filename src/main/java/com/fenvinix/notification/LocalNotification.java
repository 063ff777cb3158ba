/*
 * Schedules and cancels local notifications for the Unity activity, with one integer request code
 * as the key throughout. scheduleNotification parses a JSON request and arms an alarm whose
 * broadcast reaches AlarmManagerReceiver, which posts the notification. That code also serves as
 * the PendingIntent request code, the SharedPreferences key and the notification id.
 * cancelNotification rebuilds the PendingIntent from a code to drop its alarm and its shown
 * notification. cancelAllNotifications clears every shown notification and each stored code's
 * alarm, then empties the store.
 */
package com.fenvinix.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotification
{
	private static final String TAG = "LocalNotification";
	private static final int REQUEST_CODE = 1001;

	private static Activity getActivity()
	{
		return UnityPlayer.currentActivity;
	}
	public static int scheduleNotification(String json_args)
	{
		int request_id;
		try
		{
			JSONObject json = new JSONObject(json_args);

			// The delay is in seconds and is converted below, e.g. 90 gives now plus 90000 ms on
			// the wall clock, and RTC_WAKEUP wakes the device when it fires.
			long secondsFromNow = json.getLong("secondsFromNow");
			request_id = json.getInt("requestCode");
			String text = json.getString("text");

			Activity context = getActivity();
			Intent intent = new Intent(context, AlarmManagerReceiver.class);
			intent.putExtra("requestCode", request_id);
			intent.putExtra("text", text);
			// With FLAG_UPDATE_CURRENT, scheduling an existing requestCode again reuses that
			// PendingIntent with the new text, and set() then replaces that code's earlier alarm
			// instead of adding another.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context,
				request_id,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000L * secondsFromNow, pendingIntent);
			// Kept so that cancelAllNotifications can rebuild this PendingIntent.
			context.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putInt(String.valueOf(request_id), request_id).apply();

		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Only JSON errors, such as a missing key or wrong type, land here; they all happen
			// before the alarm is set, so no alarm exists and the caller gets -1.
			request_id = -1;
		}
		return request_id;
	}

	public static void cancelNotification(int request_code)
	{
		try
		{
			// No extras are needed: PendingIntent matching ignores extras, so the same receiver
			// class and request code find the scheduled alarm.
			Intent intent = new Intent(getActivity(), AlarmManagerReceiver.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(
				getActivity(),
				request_code,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
		}
		catch (Exception e)
		{
			Log.e(TAG, "Error cancelling notification: " + e.getMessage());
		}

		try
		{
			NotificationManager noteManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
			noteManager.cancel(request_code);
		}
		catch (Exception e)
		{
			Log.e(TAG, "Error cancelling notification part deux: " + e.getMessage());
		}
	}

	/**
	 * Clears every shown notification, then cancels the alarm of each request code that
	 * scheduleNotification kept. Each step logs failures separately.
	 */
	public static void cancelAllNotifications()
	{
		try
		{
			NotificationManager noteManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
			noteManager.cancelAll();
		}
		catch (Exception e)
		{
			Log.e(TAG, "Error cancelling all notifications: " + e.getMessage());
		}

		try
		{
			AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

			Intent updateServiceIntent = new Intent(getActivity(), AlarmManagerReceiver.class);
			SharedPreferences scheduled = getActivity().getSharedPreferences(TAG, Context.MODE_PRIVATE);

			// Cancel alarms
			for (Object request_code : scheduled.getAll().values())
			{
				// Each stored value is the int that scheduleNotification put, so the cast yields
				// the request code to rebuild.
				PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(getActivity(), (Integer) request_code, updateServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				alarmManager.cancel(pendingUpdateIntent);
			}
			scheduled.edit().clear().apply();
		}
		catch (Exception e)
		{
			Log.e(TAG, "Error cancelling all notifications: " + e.getMessage());
		}


	}

}
