/*
 * Shows product ads in a ListView using the same cache-or-load pattern. An AdsShopify already in
 * the Session with at least one item is displayed at once; otherwise AsyncTaskShopify is run, and
 * its callback caches the result and attaches an AdapterAdsProduct.
 */
package gd.marta.apps.android.es.embarazo.ads.activities;

import android.os.Bundle;
import android.widget.ListView;

import gd.marta.apps.android.es.embarazo.R;
import gd.marta.apps.android.es.embarazo.ads.AsyncTaskShopify;
import gd.marta.apps.android.es.embarazo.ads.BaseActivityAds;
import gd.marta.apps.android.es.embarazo.ads.Session;
import gd.marta.apps.android.es.embarazo.ads.adsshopifymodel.AdapterAdsProduct;
import gd.marta.apps.android.es.embarazo.ads.adsshopifymodel.AdsShopify;
import gd.marta.apps.android.es.embarazo.ads.onResult;

public class ActivityLisAdsShopify extends BaseActivityAds {
    AdapterAdsProduct adapterAdsProduct;
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_ads_shopify);


        list = (ListView) findViewById(R.id.list);
        // This Session entry is the same one ActivityPopUpShopofy reads, so filling it here also
        // supplies that screen.
        AdsShopify adsShopify = Session.getSession().getAdsShopify();
        if (adsShopify != null && adsShopify.getResult().size() > 0) {
            adapterAdsProduct = new AdapterAdsProduct(ActivityLisAdsShopify.this, adsShopify.getResult());
            list.setAdapter(adapterAdsProduct);
        } else

            new AsyncTaskShopify(this, new onResult<AdsShopify>() {
                @Override
                public void onSucces(AdsShopify adsShopify) {

                    Session.getSession().setAdsShopify(adsShopify);
                    adapterAdsProduct = new AdapterAdsProduct(ActivityLisAdsShopify.this, adsShopify.getResult());
                    list.setAdapter(adapterAdsProduct);
                }

                @Override
                public void onError() {
                    // Setting the entry to null makes the next onCreate run the load again instead
                    // of reusing a failed result.
                    Session.getSession().setAdsShopify(null);
                }
            }).execute();
    }

}
