package gd.marta.apps.android.es.embarazo.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base of the app's screens. It loads an interstitial ad when the screen is created, so that
 * displayInterstitial can show it.
 */
public class BaseActivity extends Activity {
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitial = new InterstitialAd(this);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void startActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
