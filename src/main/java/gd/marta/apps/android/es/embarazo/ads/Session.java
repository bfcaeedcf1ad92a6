/*
 * Process-wide holder for the most recently fetched ad data, created on the first getSession call.
 * RexReceiver stores an AdsApp here before reading it back to build its notification.
 */
package gd.marta.apps.android.es.embarazo.ads;

import gd.marta.apps.android.es.embarazo.ads.adsmobileapp.AdsApp;
import gd.marta.apps.android.es.embarazo.ads.adsshopifymodel.AdsShopify;

public class Session {

    private static Session session;
    private AdsApp adsApp;
    private AdsShopify adsShopify;

    public static Session getSession(){
        session = session == null ? new Session() :session;
        return session;
    }

    public AdsApp getAdsApp() {
        return adsApp;
    }

    public void setAdsApp(AdsApp adsApp) {
        this.adsApp = adsApp;
    }

    public AdsShopify getAdsShopify() {
        return adsShopify;
    }

    public void setAdsShopify(AdsShopify adsShopify) {
        this.adsShopify = adsShopify;
    }
}
