package gd.marta.apps.android.es.embarazo.ads.adsmobileapp;

/**
 * One promoted app as the ads backend sends it: its image, its text, its store link and its
 * package name.
 */
public class ItemApp {
    private String path;
    private String info;
    private String pathApp;
    private String idApp;

    public String getPath() {
        return path;
    }

    public String getInfo() {
        return info;
    }

    public String getPathApp() {
        return pathApp;
    }

    public String getIdApp() {
        return idApp;
    }
}
