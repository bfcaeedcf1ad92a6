/*
 * Checks the menu's buttons with the menu's random draw fixed. menu builds MainActivity and then
 * uses reflection to replace its private random field with a Random whose nextInt returns roll for
 * any bound. With a roll of 7 each content button opens its screen. With a roll of 8 each content
 * button only shows an interstitial, while the two ad buttons still open their screens.
 * openedScreensShowTheirContent follows each button to the screen it starts and reads what that
 * screen lists.
 */
package gd.marta.apps.android.es.embarazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import gd.marta.apps.android.es.embarazo.ads.activities.ActivityAds;
import gd.marta.apps.android.es.embarazo.ads.activities.ActivityLisAdsShopify;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /** The menu, with its random draws fixed to roll. */
    static MainActivity menu(int roll) throws Exception {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The field is found by the name "random", so renaming it in MainActivity makes this throw
        // NoSuchFieldException.
        Field random = MainActivity.class.getDeclaredField("random");
        random.setAccessible(true);
        // The swap happens after setup, so draws made during onCreate still use a real Random;
        // only draws made on clicks see roll.
        random.set(menu, new Random() {
            @Override
            public int nextInt(int bound) {
                return roll;
            }
        });
        return menu;
    }

    private static String clicked(MainActivity menu, int button) {
        menu.findViewById(button).performClick();
        // getNextStartedActivity takes the intent off the queue, so each click is read on its own;
        // it returns null if the click started nothing, and this line then throws.
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreensUpToSeven() throws Exception {
        MainActivity menu = menu(7);
        assertEquals(ContainActivity.class.getName(), clicked(menu, R.id.btn_enter));
        assertEquals(LoginActivity.class.getName(), clicked(menu, R.id.btn_login));
        assertEquals(ListConsejosActivity.class.getName(), clicked(menu, R.id.btn_steps));
    }

    @Test
    public void buttonsShowInterstitialFromEightButAdButtonsAlwaysOpen() throws Exception {
        MainActivity menu = menu(8);
        // Counted before the clicks so that each click must add exactly one dialog and start
        // nothing.
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (int button : new int[] {R.id.btn_enter, R.id.btn_login, R.id.btn_steps}) {
            menu.findViewById(button).performClick();
            assertNull(shadowOf(menu).getNextStartedActivity());
            assertEquals(++dialogs, ShadowDialog.getShownDialogs().size());
        }
        // Both ad buttons open their screens even though the same roll of 8 blocked the content
        // buttons.
        assertEquals(ActivityAds.class.getName(), clicked(menu, R.id.ads_apps));
        assertEquals(ActivityLisAdsShopify.class.getName(), clicked(menu, R.id.ads_Shopify));
    }

    @Test
    public void openedScreensShowTheirContent() throws Exception {
        // Roll 0 lets every button open its screen.
        MainActivity menu = menu(0);
        menu.findViewById(R.id.btn_enter).performClick();
        ListView contents = AppTest.<ContainActivity>opened(menu).findViewById(R.id.list);
        // Comparing the first list entry with info_imgs_contain shows that ContainActivity lists
        // its default array.
        assertEquals(menu.getResources().getStringArray(R.array.info_imgs_contain)[0], contents.getAdapter().getItem(0));
        menu.findViewById(R.id.btn_steps).performClick();
        ListView tips = AppTest.<ListConsejosActivity>opened(menu).findViewById(R.id.list);
        // The tips list shows consejos, the array that ListConsejosActivity's constructor puts in
        // entries before onCreate reads it.
        assertEquals(menu.getResources().getStringArray(R.array.consejos)[0], tips.getAdapter().getItem(0));
        menu.findViewById(R.id.btn_login).performClick();
        TextView title = AppTest.<LoginActivity>opened(menu).findViewById(R.id.title);
        assertEquals(menu.getString(R.string.app_name), title.getText().toString());
    }
}
