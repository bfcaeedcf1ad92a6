/*
 * Tests the ad screens against the local ads backend: the promoted apps list, the shop product
 * list, the product popup and the popup's textToImage helper. screenFromMenu opens a screen the
 * way a user does, by tapping a menu button and building the activity from the started intent.
 * finishTasks then lets the screen's backend fetch and its callback finish. Session is the cache
 * that these screens fill and read, and AppTest empties it before each test, so each test starts
 * with nothing cached.
 */
package gd.marta.apps.android.es.embarazo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import gd.marta.apps.android.es.embarazo.AppTest;
import gd.marta.apps.android.es.embarazo.MainActivity;
import gd.marta.apps.android.es.embarazo.R;
import gd.marta.apps.android.es.embarazo.ads.activities.ActivityAds;
import gd.marta.apps.android.es.embarazo.ads.activities.ActivityLisAdsShopify;
import gd.marta.apps.android.es.embarazo.ads.activities.ActivityPopUpShopofy;
import gd.marta.apps.android.es.embarazo.ads.adsmobileapp.ItemApp;
import gd.marta.apps.android.es.embarazo.ads.adsshopifymodel.ItemProduct;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import adsbackend.AdsBackend;

@RunWith(RobolectricTestRunner.class)
public class AdsScreensTest extends AppTest {

    private static <T extends Activity> T screenFromMenu(int button) throws Exception {
        // The menu keeps its real random draw here; MainActivityTest shows that the two ad buttons
        // open their screens whatever the draw.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(button).performClick();
        return opened(menu);
    }

    private static String clickedUrl(View row, int id) {
        row.findViewById(id).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A row's link must be opened as an ACTION_VIEW intent, whose data string is the URL
        // returned.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    /** Checks a product row: its texts, the struck-out old price and its button's link. */
    private static void assertShowsProduct(View row, ItemProduct product, Context context) {
        assertEquals(product.getTitle(), ((TextView) row.findViewById(R.id.title)).getText().toString());
        // A product with no info, or an empty one, is expected to show the marketing string
        // instead.
        String info = product.getInfo() == null || product.getInfo().isEmpty() ? context.getString(R.string.marketing) : product.getInfo();
        assertEquals(info, ((TextView) row.findViewById(R.id.descrpition)).getText().toString());
        assertEquals(product.getPrice(), ((TextView) row.findViewById(R.id.price1)).getText().toString());
        Spanned oldPrice = (Spanned) ((TextView) row.findViewById(R.id.priceold)).getText();
        assertEquals(product.getOldPrice(), oldPrice.toString());
        // The strikethrough span must end at the text's end, so the old price is struck through to
        // its last character.
        assertEquals(oldPrice.length(), oldPrice.getSpanEnd(oldPrice.getSpans(0, oldPrice.length(), StrikethroughSpan.class)[0]));
        assertEquals(product.getPath(), clickedUrl(row, R.id.button2));
    }

    @Test
    public void appsScreenFetchesCachesListsAndTracks() throws Exception {
        ActivityAds ads = screenFromMenu(R.id.ads_apps);
        finishTasks();
        ListView list = ads.findViewById(R.id.list);
        ItemApp app = Session.getSession().getAdsApp().getResult().get(0);
        // Passing null as convertView makes the adapter build a fresh row for position 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(app.getInfo(), ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertEquals(app.getPathApp(), clickedUrl(row, R.id.text));
        // GoogleAnalyticsSingleton only logs "screen " plus the name under the Analytics tag,
        // which ShadowLog captures here.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.endsWith("ActivityAds")));

        // With the backend stopped, a second apps screen still lists the very ItemApp object
        // cached in Session, which assertSame checks.
        backend.stop(0);
        ActivityAds again;
        try {
            again = Robolectric.buildActivity(ActivityAds.class).setup().get();
            finishTasks();
            assertSame(app, ((ListView) again.findViewById(R.id.list)).getAdapter().getItem(0));
        } finally {
            backend = AdsBackend.start(0);
        }

        // Back from the apps screen starts the menu instead of only closing the screen.
        again.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorAnswerListsNothing() throws Exception {
        Locale locale = Locale.getDefault();
        // Locale.ROOT changes the language parameter of the request to one that the backend
        // answers with an error field. AsyncTaskApps then calls onError, so no adapter is set and
        // Session stays empty. The previous default is restored in finally.
        Locale.setDefault(Locale.ROOT);
        try {
            ActivityAds ads = screenFromMenu(R.id.ads_apps);
            finishTasks();
            assertNull(((ListView) ads.findViewById(R.id.list)).getAdapter());
            assertNull(Session.getSession().getAdsApp());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void shopListShowsProductsAndOpensThem() throws Exception {
        ActivityLisAdsShopify shop = screenFromMenu(R.id.ads_Shopify);
        finishTasks();
        ListView list = shop.findViewById(R.id.list);
        // The list shows one row for each product cached in Session.
        assertEquals(Session.getSession().getAdsShopify().getResult().size(), list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertShowsProduct(list.getAdapter().getView(i, null, list), (ItemProduct) list.getAdapter().getItem(i), shop);
        }
    }

    @Test
    public void popupShowsOneCachedProduct() throws Exception {
        // Session is empty after AppTest, so initializeOwnAds starts the shop fetch that the popup
        // reads; the alarm it also arms is never fired here.
        Utils.initializeOwnAds(RuntimeEnvironment.getApplication());
        finishTasks();
        ActivityPopUpShopofy popup = Robolectric.buildActivity(ActivityPopUpShopofy.class).setup().get();
        // The popup shows the first cached product, and its whole window is searched for the row's
        // views.
        assertShowsProduct(popup.getWindow().getDecorView(), Session.getSession().getAdsShopify().getResult().get(0), popup);
    }

    @Test
    public void textToImageReplacesBracketsWithStoredDrawable() {
        Context context = RuntimeEnvironment.getApplication();
        // The activity is built without setup because textToImage needs only the context it is
        // given.
        ActivityPopUpShopofy popup = Robolectric.buildActivity(ActivityPopUpShopofy.class).get();
        // Without an entry in the emotion preferences, no image span is added.
        assertEquals(0, popup.textToImage("a[x]b", context).getSpans(0, 5, ImageSpan.class).length);
        // The key is the whole text and the value is a drawable id; commit writes synchronously,
        // so the next call sees it.
        context.getSharedPreferences("emotion", Context.MODE_PRIVATE).edit().putInt("a[x]b", R.drawable.ic_notification).commit();
        Spanned text = popup.textToImage("a[x]b", context);
        ImageSpan image = text.getSpans(0, 5, ImageSpan.class)[0];
        // In "a[x]b" the span covers "[x]", from index 1 up to index 4, which is exclusive.
        assertEquals(1, text.getSpanStart(image));
        assertEquals(4, text.getSpanEnd(image));
        assertNotNull(image.getDrawable());
    }
}
