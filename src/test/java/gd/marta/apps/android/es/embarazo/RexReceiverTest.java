/*
 * Exercises RexReceiver's alarm cycle with Robolectric's alarm and notification shadows. Launching
 * the hall arms an alarm with the action that Utils.initializeOwnAds uses. fireFirstAlarm fires
 * that alarm, delivers the broadcast on the main looper and then waits in finishTasks, so any
 * AsyncTasks it started have posted their results before notifications are read. The tests check
 * notification 12345, notification 232323, the next alarm, a fetch that fails because the backend
 * is stopped, and a broadcast with a different action.
 */
package gd.marta.apps.android.es.embarazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import gd.marta.apps.android.es.embarazo.ads.Session;
import gd.marta.apps.android.es.embarazo.ads.activities.ActivityPopUpShopofy;
import gd.marta.apps.android.es.embarazo.ads.adsmobileapp.ItemApp;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import adsbackend.AdsBackend;

@RunWith(RobolectricTestRunner.class)
public class RexReceiverTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadows record what the app context schedules and posts; Robolectric resets them between
     * tests.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    /** Opens the hall, which arms the alarm, and fires that alarm. */
    private ScheduledAlarm fireFirstAlarm() throws Exception {
        HallActivityTest.launch();
        // peekNextScheduledAlarm leaves the alarm in the queue; fireAlarm then sends its
        // PendingIntent.
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        alarms.fireAlarm(alarm);
        // Idling delivers the broadcast first, so the tasks it starts exist before finishTasks
        // waits on them.
        shadowOf(Looper.getMainLooper()).idle();
        finishTasks();
        return alarm;
    }

    private static String text(Notification notification, String key) {
        // getCharSequence returns null for a missing key, and this helper then throws.
        return notification.extras.getCharSequence(key).toString();
    }

    @Test
    public void hallArmsAlarmAndLoadsShopProducts() throws Exception {
        HallActivityTest.launch();
        finishTasks();
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm carries the same broadcast action that Utils.initializeOwnAds puts in its
        // PendingIntent.
        assertEquals("com.ta3arof.company.mus", shadowOf(alarm.operation).getSavedIntent().getAction());
        // Utils adds nextInt(6600001), so 0 to 6600000 ms, to the time of arming; the current time
        // is read later, so the bound still holds.
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + 6600000);
        // finishTasks has let the shop fetch that initializeOwnAds starts fill Session.
        assertTrue(Session.getSession().getAdsShopify().getResult().size() > 0);
    }

    @Test
    public void alarmPostsBothNotificationsAndArmsTheNext() throws Exception {
        ScheduledAlarm fired = fireFirstAlarm();
        // A different object at the head of the queue means the receiver armed a new alarm.
        assertNotSame(fired, alarms.peekNextScheduledAlarm());

        Notification first = notifications.getNotification(12345);
        assertEquals(context.getString(R.string.app_name), text(first, Notification.EXTRA_TITLE));
        // The text is mensaje_2, one separator character, then a name; for example, if mensaje_2
        // is 5 characters long, the name starts at index 6.
        String name = text(first, Notification.EXTRA_TEXT).substring(context.getString(R.string.mensaje_2).length() + 1);
        // Each entry is comma separated, and the name shown is the part before the first comma.
        assertTrue(Arrays.stream(context.getResources().getStringArray(R.array.info_imgs_contain))
                .anyMatch(entry -> entry.split(",")[0].equals(name)));
        // The content intent holds two intents: the menu first, then the shop popup.
        Intent[] stack = shadowOf(first.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(ActivityPopUpShopofy.class.getName(), stack[1].getComponent().getClassName());

        // The fetch that the alarm started has filled Session, and the second notification shows
        // its first promoted app.
        ItemApp app = Session.getSession().getAdsApp().getResult().get(0);
        Notification second = notifications.getNotification(232323);
        assertEquals(app.getInfo(), text(second, Notification.EXTRA_TEXT));
        // The store link is built from the app's idApp.
        assertEquals("market://details?id=" + app.getIdApp(), shadowOf(second.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void everyEntryCanBeShown() {
        String[] entries = context.getResources().getStringArray(R.array.info_imgs_contain);
        String last = entries[entries.length - 1].split(",")[0];
        boolean shown = false;
        for (int i = 0; i < 100 && !shown; i++) {
            RexReceiver.showPushNotification(context);
            shown = text(notifications.getNotification(12345), Notification.EXTRA_TEXT).endsWith(" " + last);
        }
        assertTrue(shown);
    }

    @Test
    public void failedFetchPostsOnlyTheFirstNotification() throws Exception {
        // With the backend down, the promoted apps fetch fails, so only the content notification
        // may appear.
        backend.stop(0);
        try {
            fireFirstAlarm();
            assertNotNull(notifications.getNotification(12345));
            assertNull(notifications.getNotification(232323));
        } finally {
            // Port 0 takes any free port; reassigning the static field lets stopBackend and the
            // next pointAtBackend use the new server.
            backend = AdsBackend.start(0);
        }
    }

    @Test
    public void otherActionsDoNothing() {
        // Any action other than the alarm's must leave no notification and no alarm behind.
        new RexReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(0, notifications.size());
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
