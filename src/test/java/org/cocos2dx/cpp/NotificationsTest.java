/*
 * Tests LocalNotificationsManager through Robolectric's alarm and notification shadows. Scheduling
 * sets one wake-up alarm per id, cancelling clears the ids below a count, and a fired alarm posts
 * a notification that opens the game. The cancel test shows that the notification id is used as
 * the alarm's request code.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

public class NotificationsTest extends AppTest {
    static List<ShadowAlarmManager.ScheduledAlarm> alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void schedulingSetsAWakeUpAlarmAndTheSameIdReplacesIt() {
        AppActivity activity = launch();
        long before = System.currentTimeMillis();
        LocalNotificationsManager.scheduleNotification(activity, 4, "Darts", "Come back", 60);
        // Delays are in seconds; the second call for id 4 replaces the first.
        LocalNotificationsManager.scheduleNotification(activity, 4, "Darts", "Come back", 3600);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms(activity);
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).getType());
        long delay = alarms.get(0).getTriggerAtMs() - before;
        // 3600 s is 3,600,000 ms, and the 10 s margin covers the time between reading the clock
        // and scheduling.
        assertTrue(delay >= 3600_000L && delay < 3610_000L);
    }

    @Test
    public void cancelAllCancelsIdsBelowTheCount() {
        AppActivity activity = launch();
        for (int id = 0; id < 3; id++) {
            LocalNotificationsManager.scheduleNotification(activity, id, "Darts", "Text " + id, 60);
        }
        // A count of 2 cancels ids 0 and 1, leaving only id 2.
        LocalNotificationsManager.cancelAllLocalNotifications(activity, 2);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms(activity);
        assertEquals(1, alarms.size());
        assertEquals(2, shadowOf(alarms.get(0).operation).getRequestCode());
    }

    @Test
    public void firedAlarmPostsTheNotificationThatOpensTheGame() throws Exception {
        AppActivity activity = launch();
        LocalNotificationsManager.scheduleNotification(activity, 7, "Darts", "Your turn", 60);
        // Fires the alarm's PendingIntent by hand; idle then delivers it so the notification gets
        // posted.
        alarms(activity).get(0).operation.send();
        idle();

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted under the same id it was scheduled with.
        Notification posted = shadowOf(manager).getNotification(7);
        assertEquals("Darts", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your turn", posted.extras.getString(Notification.EXTRA_TEXT));

        posted.contentIntent.send();
        assertEquals(AppActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
