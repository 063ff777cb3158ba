/*
 * Broadcast receiver for alarms scheduled by LocalNotification. It reads the requestCode and text
 * extras and posts them through Utils.showNotification, and it logs any failure instead of
 * throwing.
 */
package com.fenvinix.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmManagerReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.i("AlarmManagerReceiver", "got notification while we are NOT running so posting now");
		try
		{
			Utils.showNotification(context, intent.getExtras().getInt("requestCode"), intent.getExtras().getString("text"));
		}
		catch( Exception e )
		{
			Log.i("AlarmManagerReceiver", "Exception creating and sending notification: " + e);
		}
	}
}
