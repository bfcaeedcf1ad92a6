/*
 * Fetches the list of apps to promote off the main thread, keyed by this package and the device
 * language. It parses the JSON into an AdsApp with Gson and hands it to an onResult callback on
 * the main thread. The callback receives onSucces only for a parsed result with no error field,
 * and any failure ends in onError.
 */
package gd.marta.apps.android.es.embarazo.ads;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import gd.marta.apps.android.es.embarazo.ads.adsmobileapp.AdsApp;

import java.util.Locale;

public class AsyncTaskApps extends AsyncTask<Void,Void,AdsApp> {
    private onResult<AdsApp> onResult;
    private Context context;

    public AsyncTaskApps(Context context, onResult<AdsApp> onResult) {
        this.onResult = onResult;
        this.context = context;
    }

    @Override
    protected AdsApp doInBackground(Void... params) {
        // Stays null if the request or the parsing throws, and onPostExecute turns that into
        // onError.
        AdsApp adsApp = null;
        try {
            String resp = Utils.getItem("https://ads-backend.example/prod/pushNotificationApps?app="+ context.getPackageName()+"&local="+ Locale.getDefault().getLanguage());
            Log.d("OKH","response "+resp);
            Gson gson = new Gson();
            adsApp = gson.fromJson(resp,AdsApp.class);
        }catch (Exception e){
            e.printStackTrace();
            Log.d("OKH","error ->parse");
        }
        return adsApp;
    }

    @Override
    protected void onPostExecute(AdsApp adsApp) {
        super.onPostExecute(adsApp);
        if(adsApp != null && adsApp.getError()==null){
            onResult.onSucces(adsApp);
        }else {
            onResult.onError();
        }
    }
}
