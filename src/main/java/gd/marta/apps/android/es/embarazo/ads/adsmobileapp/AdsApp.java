/*
 * Carries the ItemApp list of an app-ads Response; result starts as an empty list until setResult
 * replaces it.
 */
package gd.marta.apps.android.es.embarazo.ads.adsmobileapp;

import gd.marta.apps.android.es.embarazo.ads.Response;

import java.util.ArrayList;

public class AdsApp extends Response {
    private ArrayList<ItemApp> result = new ArrayList<>();

    public ArrayList<ItemApp> getResult() {
        return result;
    }

    public void setResult(ArrayList<ItemApp> result) {
        this.result = result;
    }
}
