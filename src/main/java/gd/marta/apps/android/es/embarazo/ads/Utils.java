package gd.marta.apps.android.es.embarazo.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import gd.marta.apps.android.es.embarazo.ads.adsshopifymodel.AdsShopify;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * Helpers for the app's own ads: the backend download and the start of the notification cycle.
 */
public class Utils {

    /**
     * GETs the url and returns the body. When the system property ads.backend is set, it takes the
     * place of the backend's address, so runs and tests can point it at this machine.
     */
    public static String getItem(String url) throws IOException {
        String backend = System.getProperty("ads.backend");
        if (backend != null) {
            url = url.replace("https://ads-backend.example", backend);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, read);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Loads the shop products into Session when it has none, for the popup that the notification
     * opens, and arms RexReceiver's alarm as RexReceiver does, which starts its cycle.
     */
    public static void initializeOwnAds(Context context) {
        if (Session.getSession().getAdsShopify() == null) {
            new AsyncTaskShopify(context, new onResult<AdsShopify>() {
                @Override
                public void onSucces(AdsShopify adsShopify) {
                    Session.getSession().setAdsShopify(adsShopify);
                }

                @Override
                public void onError() {
                }
            }).execute();
        }
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent("com.ta3arof.company.mus"), 0);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + new Random().nextInt(6600001), pi);
    }
}
