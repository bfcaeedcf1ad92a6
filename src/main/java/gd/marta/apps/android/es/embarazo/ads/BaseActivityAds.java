package gd.marta.apps.android.es.embarazo.ads;

import android.app.Activity;

/**
 * Base of the screens that show the app's own ads.
 */
public class BaseActivityAds extends Activity {
}
