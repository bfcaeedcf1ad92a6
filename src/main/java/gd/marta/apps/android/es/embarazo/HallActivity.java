/*
 * Shows the app's entry screen: a title and buttons in a font loaded from assets, over a blurred
 * background image, with a native ad below. The enter button either shows an interstitial or moves
 * on to MainActivity and closes this screen, while the apps button opens ActivityLisAdsShopify on
 * top of it. Ad setup from Utils runs once in onCreate, and the native ad is requested again on
 * every resume.
 */
package gd.marta.apps.android.es.embarazo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import gd.marta.apps.android.es.embarazo.ads.Utils;
import gd.marta.apps.android.es.embarazo.ads.activities.ActivityLisAdsShopify;
import gd.marta.apps.android.es.embarazo.utils.BaseActivity;

import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class HallActivity extends BaseActivity {

    AppCompatButton enter;
    ImageView image_background;
    TextView textView;
    AppCompatButton apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hall_activity);
        enter= (AppCompatButton) findViewById(R.id.visit);
        textView= (TextView) findViewById(R.id.title);
        // One Typeface is created here and shared by the title and both buttons, so the font asset
        // is read once per onCreate.
        Typeface typeface= Typeface.createFromAsset(getAssets(),"SEASRN.ttf");
        textView.setTypeface(typeface);
        textView.setText(getString(R.string.app_name));
        image_background= (ImageView) findViewById(R.id.image_background);

        enter.setTypeface(typeface);

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // nextInt(100) gives 0 to 99, so 71 to 99 (29 of 100 clicks) show an interstitial
                // and 0 to 70 open MainActivity.
                int random = new Random().nextInt(100);
                if(random>70){
                     // This branch itself neither starts MainActivity nor calls finish.
                     HallActivity.this.displayInterstitial();
                 }else{
                     //to open pages
                     Intent intent = new Intent(HallActivity.this, MainActivity.class);
                     HallActivity.this.startActivity(intent);
                     // Finishing removes this screen from the back stack, so Back from
                     // MainActivity does not return here.
                     HallActivity.this.finish();
                 }

            }
        });

        // Glide loads the drawable asynchronously and blurs it with radius 25 before putting it on
        // the background view.
        Glide.with(this).load(R.drawable.ic_01).bitmapTransform(new BlurTransformation(this, 25)).into(image_background);

        Utils.initializeOwnAds(this);

        apps = (AppCompatButton) findViewById(R.id.apps);
        apps.setTypeface(typeface);
        apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HallActivity.this, ActivityLisAdsShopify.class);
                // Unlike the enter path, this screen is not finished, so Back comes back to it.
                HallActivity.this.startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume instead of onCreate requests a fresh ad each time the screen returns
        // to the foreground; the request marks one device as a test device.
        NativeExpressAdView mAdViewMul = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("21AAE621870039EA863B0EAF4B511650")
                .build();
        mAdViewMul.loadAd(request);
    }

}
