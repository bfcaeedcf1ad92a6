package gd.marta.apps.android.es.embarazo.ads;

/**
 * Base of the ads backend's answers. error is set only when the backend reports a failure.
 */
public class Response {
    private String error;

    public String getError() {
        return error;
    }
}
