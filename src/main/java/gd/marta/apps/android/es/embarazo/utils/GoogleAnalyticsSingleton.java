package gd.marta.apps.android.es.embarazo.utils;

import android.util.Log;

/**
 * Screen tracking shared by the whole app. Google Analytics is not available, so each screen view
 * is only written to the log.
 */
public class GoogleAnalyticsSingleton {
    private static GoogleAnalyticsSingleton instance;

    public static synchronized GoogleAnalyticsSingleton getInstance() {
        instance = instance == null ? new GoogleAnalyticsSingleton() : instance;
        return instance;
    }

    public void trackScreen(String screenName) {
        Log.i("Analytics", "screen " + screenName);
    }
}
