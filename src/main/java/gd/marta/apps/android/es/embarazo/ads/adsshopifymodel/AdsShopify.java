/*
 * Carries the ItemProduct list of a product-ads Response; result starts empty, and setResult
 * assigns the given list without copying it.
 */
package gd.marta.apps.android.es.embarazo.ads.adsshopifymodel;

import gd.marta.apps.android.es.embarazo.ads.Response;

import java.util.ArrayList;

public class AdsShopify extends Response {
    private ArrayList<ItemProduct> result = new ArrayList<>();

    public ArrayList<ItemProduct> getResult() {
        return result;
    }

    public void setResult(ArrayList<ItemProduct> result) {
        this.result = result;
    }
}
