/*
 * Schedules and cancels local notifications with AlarmManager. scheduleNotification builds a
 * Notification, puts it and its id into a broadcast intent aimed at NotificationPublisher, and
 * sets a wake-up alarm delaySec seconds ahead. The PendingIntent's request code is the
 * notification id, so scheduling the same id again replaces the earlier alarm.
 * cancelAllLocalNotifications rebuilds an intent of the same shape for each id from 0 to
 * maxPushIDs-1 and cancels the matching alarm, so ids at or above that bound are left scheduled.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import me.lifeisgame.peacockdarts.R;

/**
 * A class for dealing with local notifications for Android
 */
public class LocalNotificationsManager {

    private static final String TAG = "LocalNotificationsManager";

    /**
     * Cancels all local notifications.
     */
    public static void cancelAllLocalNotifications(Context context, int maxPushIDs) {
        // Iterate over all possible notification ids to kill them all
        for (int i = 0; i < maxPushIDs; i++) {
            // Zero or a negative maxPushIDs runs no iterations and cancels nothing.
            deleteNotificationById(context, i);
        }
    }

    private static void deleteNotificationById(Context context, int id) {
        Intent notificationIntent = new Intent(context, NotificationPublisher.class);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, id);
        // Intent extras play no part in PendingIntent matching, so this intent matches the
        // scheduled one through its component and request code even without the Notification
        // extra.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) (context.getSystemService(Context.ALARM_SERVICE));
        alarmManager.cancel(pendingIntent);
    }


    /**
     * Build the notification.
     */
    private static Notification getNotification(Context context, String title, String body) {
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setSmallIcon(R.mipmap.ic_launcher);
        return builder.build();
    }

    /**
     * Schedules a local notification.
     */
    public static void scheduleNotification(Context context, int notificationID, String title, String body, long delaySec) {
        Notification notification = getNotification(context, title, body);
        try {
            Intent notificationIntent = new Intent(context, NotificationPublisher.class);
            notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, notificationID);
            notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            // Converts the delay to wall-clock milliseconds, e.g. delaySec 60 gives now plus
            // 60000.
            long futureInMillis = System.currentTimeMillis() + (delaySec * 1000);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP fires at that wall-clock time even if the device is asleep.
            alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
        } catch (Exception ex) {
        }
    }
}
