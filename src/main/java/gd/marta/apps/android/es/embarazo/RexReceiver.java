/*
 * Runs a self-rescheduling notification loop. When a broadcast with the matching action arrives,
 * the receiver sets up ads, posts a notification built from a random string-array entry that opens
 * ActivityPopUpShopofy, and starts AsyncTaskApps. On success the fetched AdsApp is stored in
 * Session and a second notification links to a store page for one of its apps. Each notification
 * method arms a one-shot alarm that sends the same broadcast again, so every delivery schedules
 * the next, and when both run the later alarm replaces the earlier one because they share one
 * PendingIntent.
 */
package gd.marta.apps.android.es.embarazo;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import gd.marta.apps.android.es.embarazo.ads.AsyncTaskApps;
import gd.marta.apps.android.es.embarazo.ads.Session;
import gd.marta.apps.android.es.embarazo.ads.Utils;
import gd.marta.apps.android.es.embarazo.ads.activities.ActivityPopUpShopofy;
import gd.marta.apps.android.es.embarazo.ads.adsmobileapp.AdsApp;
import gd.marta.apps.android.es.embarazo.ads.onResult;

import java.util.Collections;
import java.util.Random;

public class RexReceiver extends BroadcastReceiver {
    /**
     * Saved in onReceive so the asynchronous success callback can post its notification; it holds
     * the context of the latest broadcast.
     */
    Context cnt;

    @Override
    public void onReceive(Context context, Intent i) {
        // Only this action is handled, compared without regard to case; it has to match the action
        // the alarms below send.
        if (i.getAction().equalsIgnoreCase("com.ta3arof.company.mus")) {
            Log.i("OKH", "timer ReceiverNotif ");
            this.cnt = context;
            Utils.initializeOwnAds(context);
            showPushNotification(context);

            new AsyncTaskApps(context, new onResult<AdsApp>() {
                @Override
                public void onSucces(AdsApp adsApp) {
                    Log.d("OKH", "Result-> " + adsApp.getResult().size());
                    Session.getSession().setAdsApp(adsApp);
                    showPushAdsAppNotification(cnt);
                }

                @Override
                public void onError() {
                    Log.d("OKH", "ERROR");
                }
            }).execute();

        }
    }

    /**
     * Static, so it runs without a receiver instance. It posts under id 12345, so each new
     * notification replaces the previous one instead of stacking.
     */
    public static void showPushNotification(Context context) {
        String[] mensaje = context.getResources().getStringArray(R.array.info_imgs_contain);
        // Each array entry is comma-separated, and only the text before the first comma is shown.
        // Any entry may be picked, the last one included.
        String chica = mensaje[new Random().nextInt(mensaje.length)].split(",")[0];
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_notification).setContentTitle(context.getString(R.string.app_name)).setContentText(context.getString(R.string.mensaje_2) + " " + chica);
        Intent resultIntent = new Intent(context, ActivityPopUpShopofy.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The popup's parent in the manifest is MainActivity, so Back from the popup leads to it.
        stackBuilder.addParentStack(ActivityPopUpShopofy.class);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for the popup and
        // refreshes its extras each time.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(12345, mBuilder.build());
        // If arming the alarm throws, the exception is swallowed and this call schedules no next
        // broadcast.
        try {
            Intent i = new Intent("com.ta3arof.company.mus");
            // The same action, request code and flags give the same PendingIntent on every call,
            // so arming it again replaces any pending alarm instead of adding another.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // nextInt(6600001) gives 0 to 6,600,000 ms, so the next broadcast comes at a random
            // time up to 110 minutes from now.
            int initialInterval = new Random().nextInt(6600001);
            Log.i("OKH", "timer " + initialInterval);
            // RTC_WAKEUP uses wall-clock time and wakes the device. set is one-shot, so the chain
            // continues only because the next onReceive arms it again.
            alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + initialInterval, pi);
        } catch (Exception e) {
        }
    }

    public void showPushAdsAppNotification(Context context) {
        AdsApp adsApp = Session.getSession().getAdsApp();
        // Shuffling the stored list in place makes index 0 a random app, and the order kept in
        // Session changes with it.
        Collections.shuffle(adsApp.getResult());

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_notification).setContentTitle(context.getString(R.string.app_name)).setContentText(adsApp.getResult().get(0).getInfo());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market: scheme opens the app-store details page for the chosen app's package id.
        intent.setData(Uri.parse("market://details?id=" + adsApp.getResult().get(0).getIdApp()));
        PendingIntent mainIntent = PendingIntent.getActivity(context, 0, intent, 0);
        // The notification below uses id 232323, which differs from the one in
        // showPushNotification, so both can be shown at once.
        mBuilder.setContentIntent(mainIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(232323, mBuilder.build());
        try {
            Intent i = new Intent("com.ta3arof.company.mus");
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            int initialInterval = new Random().nextInt(6600001);
            Log.i("OKH", "timer " + initialInterval);
            alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + initialInterval, pi);
        } catch (Exception e) {
        }
    }
}
