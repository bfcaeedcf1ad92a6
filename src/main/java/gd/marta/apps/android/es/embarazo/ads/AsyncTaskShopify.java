/*
 * Follows the same flow as AsyncTaskApps but for AdsShopify: a background request keyed only by
 * the device language, Gson parsing, then onSucces or onError on the main thread. Unlike the apps
 * query, it does not send the package name.
 */
package gd.marta.apps.android.es.embarazo.ads;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import gd.marta.apps.android.es.embarazo.ads.adsshopifymodel.AdsShopify;

import java.util.Locale;

public class AsyncTaskShopify extends AsyncTask<Void,Void,AdsShopify> {
    private String lenguage;
    private onResult<AdsShopify> onResult;
    private Context context;

    public AsyncTaskShopify(Context context, onResult<AdsShopify> onResult) {
        this.onResult = onResult;
        this.lenguage = lenguage;
        this.context = context;
    }

    @Override
    protected AdsShopify doInBackground(Void... params) {
        // A null result here means the request or the parse failed, and onPostExecute reports that
        // through onError.
        AdsShopify adsShopify = null;
        try {
            String resp = Utils.getItem("https://ads-backend.example/prod/pushNotificationApps/shopify?locale="+ Locale.getDefault().getLanguage());
            Log.d("OKH","response "+resp);
            Gson gson = new Gson();
            adsShopify = gson.fromJson(resp,AdsShopify.class);
        }catch (Exception e){
            e.printStackTrace();
            Log.d("OKH","error ->parse");
        }
        return adsShopify;
    }

    @Override
    protected void onPostExecute(AdsShopify adsShopify) {
        super.onPostExecute(adsShopify);
        // A non-null error field counts as failure even when the body parsed, so onSucces only
        // ever receives an object without an error.
        if(adsShopify!=null && adsShopify.getError()==null){
            onResult.onSucces(adsShopify);
        }else {
            onResult.onError();
        }
    }
}
