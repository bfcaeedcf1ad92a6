/*
 * Shows a list of app ads in a ListView, backed by an AdsApp kept in the shared Session. onCreate
 * reuses the session's AdsApp when it holds at least one item. Otherwise it runs AsyncTaskApps
 * with a callback that stores the AdsApp it receives in the Session and then builds the adapter,
 * so later openings take the synchronous branch. An error sets the session entry to null. Back
 * navigation starts MainActivity explicitly, and each resume reports the class's simple name as a
 * screen.
 */
package gd.marta.apps.android.es.embarazo.ads.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import gd.marta.apps.android.es.embarazo.MainActivity;
import gd.marta.apps.android.es.embarazo.R;
import gd.marta.apps.android.es.embarazo.ads.AsyncTaskApps;
import gd.marta.apps.android.es.embarazo.ads.BaseActivityAds;
import gd.marta.apps.android.es.embarazo.ads.Session;
import gd.marta.apps.android.es.embarazo.ads.adsmobileapp.AdapterAds;
import gd.marta.apps.android.es.embarazo.ads.adsmobileapp.AdsApp;
import gd.marta.apps.android.es.embarazo.ads.onResult;
import gd.marta.apps.android.es.embarazo.utils.GoogleAnalyticsSingleton;

public class ActivityAds extends BaseActivityAds {
    ListView list;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_ads_list);
        list = (ListView) findViewById(R.id.list);
        context = this;

        // The null check comes first, so a missing cache and an empty one both fall through to the
        // asynchronous load; an AdsApp with zero results is reloaded rather than shown as an empty
        // list.
        AdsApp adsApp = Session.getSession().getAdsApp();
        if (adsApp != null && adsApp.getResult().size() > 0) {
            Log.i("OKH2", "cargando adapter " + adsApp.getResult().size());
            AdapterAds adapter = new AdapterAds(this, adsApp.getResult());
            list.setAdapter(adapter);
        } else
            new AsyncTaskApps(this, new onResult<AdsApp>() {

                @Override
                public void onSucces(AdsApp adsApp) {
                    Log.i("OKH2", "cargando adapter despues del asyncTasj " + adsApp.getResult().size());
                    // Caching before building the adapter lets a later onCreate skip the task and
                    // bind at once.
                    Session.getSession().setAdsApp(adsApp);
                    AdapterAds adapter = new AdapterAds(ActivityAds.this, adsApp.getResult());
                    list.setAdapter(adapter);
                }

                @Override
                public void onError() {
                    Session.getSession().setAdsApp(null);
                }
            }).execute();
    }

    public void showInterstialApplovin() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished; MainActivity is
        // started on top of it instead.
        startActivity(MainActivity.class);
    }

    public void startActivity(Class clazz) {
        Intent i = new Intent(this, clazz);
        startActivity(i);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalyticsSingleton.getInstance().trackScreen(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
