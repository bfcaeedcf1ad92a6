/*
 * Callback pair through which the ad tasks report a parsed result or a failure.
 */
package gd.marta.apps.android.es.embarazo.ads;

public interface onResult<T> {
    void onSucces(T mainResult);
    void onError();
}
