package gd.marta.apps.android.es.embarazo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import gd.marta.apps.android.es.embarazo.ads.Session;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import adsbackend.AdsBackend;

/** Starts the stubs/ ads backend for a test class and points the app at it, with Session empty. */
public abstract class AppTest {
    protected static HttpServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AdsBackend.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop(0);
    }

    @Before
    public void pointAtBackend() {
        System.setProperty("ads.backend", "http://127.0.0.1:" + backend.getAddress().getPort());
        Session.getSession().setAdsApp(null);
        Session.getSession().setAdsShopify(null);
    }

    /** Waits for the app's AsyncTasks, which run one after another, and their onPostExecute. */
    protected static void finishTasks() throws Exception {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        }.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; !condition.getAsBoolean(); tries++) {
            assertTrue("timed out", tries < 200);
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Creates and shows the screen that the activity has just started. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T opened(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
