/*
 * Drives the launcher screen through Robolectric, against the local ads backend that AppTest
 * starts. launch resolves the manifest's launch intent and builds HallActivity from it, so every
 * test enters the app the way a device does. The tests check the title and its font, the blurred
 * background and the ad. They also check that the visit button randomly opens the menu or shows an
 * interstitial, and that the apps button opens the shop list.
 */
package gd.marta.apps.android.es.embarazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gd.marta.apps.android.es.embarazo.ads.activities.ActivityLisAdsShopify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HallActivityTest extends AppTest {

    /** Starts the app as the launcher does, through the manifest's MAIN/LAUNCHER activity. */
    static HallActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early, before any screen is built, if the manifest's launcher entry names another
        // activity.
        assertEquals(HallActivity.class.getName(), launcher.getComponent().getClassName());
        // setup runs create, start and resume, so the interstitial load in BaseActivity.onCreate
        // has already happened when this returns.
        return Robolectric.buildActivity(HallActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherShowsTitleBlurredBackgroundAndAd() throws Exception {
        HallActivity hall = launch();
        TextView title = hall.findViewById(R.id.title);
        assertEquals(hall.getString(R.string.app_name), title.getText().toString());
        // Only the font file's name is compared, through the typeface shadow's font description,
        // so the asset's folder does not matter.
        assertTrue(shadowOf(title.getTypeface()).getFontDescription().getFamilyName().endsWith("SEASRN.ttf"));
        ImageView background = hall.findViewById(R.id.image_background);
        // The background drawable arrives after setup, so waitFor idles the main looper every 25
        // ms and fails after 200 tries, about five seconds.
        waitFor(() -> background.getDrawable() != null);
        // The ad container must hold exactly one child once the screen is set up.
        assertEquals(1, ((ViewGroup) hall.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void visitOpensMenuOrShowsInterstitial() {
        // Which way a tap goes is random, so the loop relaunches the hall until both outcomes have
        // been seen, and fails after 100 taps.
        boolean opened = false;
        boolean interstitial = false;
        for (int tries = 0; !(opened && interstitial); tries++) {
            assertTrue("both outcomes in 100 taps", tries < 100);
            HallActivity hall = launch();
            // ShadowDialog's list keeps dialogs from earlier launches, so the count is taken
            // before the tap and the tap must add exactly one.
            int dialogs = ShadowDialog.getShownDialogs().size();
            hall.findViewById(R.id.visit).performClick();
            Intent next = shadowOf(hall).getNextStartedActivity();
            if (next == null) {
                // On the interstitial path the hall starts nothing and stays open.
                assertFalse(hall.isFinishing());
                assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
                interstitial = true;
            } else {
                // On the other path the hall starts the menu and finishes itself.
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
                assertTrue(hall.isFinishing());
                opened = true;
            }
        }
    }

    @Test
    public void appsOpensShopList() {
        HallActivity hall = launch();
        hall.findViewById(R.id.apps).performClick();
        assertEquals(ActivityLisAdsShopify.class.getName(),
                shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
    }
}
