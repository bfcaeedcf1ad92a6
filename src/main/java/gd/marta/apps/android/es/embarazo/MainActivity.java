/*
 * Main menu screen whose five buttons share one font loaded from assets. The two ad buttons always
 * open their ad listing activities, while enter, login and steps each roll a shared Random and
 * either show an interstitial or open ContainActivity, LoginActivity or ListConsejosActivity.
 * Navigation uses an inherited startActivity helper that takes a Class, and the native ad is
 * reloaded on every resume.
 */
package gd.marta.apps.android.es.embarazo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import gd.marta.apps.android.es.embarazo.ads.activities.ActivityAds;
import gd.marta.apps.android.es.embarazo.ads.activities.ActivityLisAdsShopify;
import gd.marta.apps.android.es.embarazo.utils.BaseActivity;

import java.util.Random;

public class MainActivity extends BaseActivity {

    private AppCompatButton enter , login , steps , apps , shopify;
    /**
     * One Random per activity, reused by all three gated buttons rather than created on each
     * click.
     */
    private Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        enter = (AppCompatButton) findViewById(R.id.btn_enter);
        login = (AppCompatButton) findViewById(R.id.btn_login);
        steps = (AppCompatButton) findViewById(R.id.btn_steps);

        apps = (AppCompatButton)  findViewById(R.id.ads_apps);
        shopify = (AppCompatButton)  findViewById(R.id.ads_Shopify);

        apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This startActivity takes a Class, so it is the inherited helper, not the
                // platform method that takes an Intent.
                startActivity(ActivityAds.class);
            }
        });

        shopify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ActivityLisAdsShopify.class);
            }
        });

        Typeface typeface= Typeface.createFromAsset(getAssets(),"SEASRN.ttf");

        enter.setTypeface(typeface);
        login.setTypeface(typeface);
        steps.setTypeface(typeface);

        apps.setTypeface(typeface);
        shopify.setTypeface(typeface);

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nextInt(10) yields 0 to 9, so only 8 and 9 pass: 20% of clicks show an
                // interstitial and 80% open ContainActivity. This screen is not finished, so Back
                // returns here.
                if(random.nextInt(10) > 7){
                    displayInterstitial();
                }else{
                    startActivity(ContainActivity.class);
                }
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 20% gate as the enter button, leading to LoginActivity otherwise.
                if(random.nextInt(10) > 7){
                    displayInterstitial();
                }else{
                    startActivity(LoginActivity.class);
                }
            }
        });



        steps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 20% gate, leading to ListConsejosActivity otherwise.
                if(random.nextInt(10) > 7){
                    displayInterstitial();
                }else{
                    startActivity(ListConsejosActivity.class);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As on the entry screen, a new request with the same test device is made on each resume.
        NativeExpressAdView mAdViewMul = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("21AAE621870039EA863B0EAF4B511650")
                .build();
        mAdViewMul.loadAd(request);
    }
}
