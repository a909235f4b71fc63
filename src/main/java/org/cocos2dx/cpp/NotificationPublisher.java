/*
 * Receives the alarm broadcast set up by LocalNotificationsManager, attaches an intent that opens
 * AppActivity when the notification is tapped, and posts the notification under its id.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NotificationPublisher extends BroadcastReceiver {
    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an id falls back to 0.
        int notificationID = intent.getIntExtra(NOTIFICATION_ID, 0);

        Intent appIntent = new Intent(context, AppActivity.class);
        // A fresh data URI on each broadcast keeps this intent from matching an earlier
        // PendingIntent with request code 0, whose stale id extra would otherwise be reused.
        appIntent.setData(Uri.parse("content://" + System.currentTimeMillis()));
        appIntent.putExtra(NOTIFICATION_ID, notificationID);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, appIntent, 0);

        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        notification.contentIntent = contentIntent;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under an id that is already shown replaces that notification.
        notificationManager.notify(notificationID, notification);
    }
}
