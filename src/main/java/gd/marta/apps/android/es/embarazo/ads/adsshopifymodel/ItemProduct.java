package gd.marta.apps.android.es.embarazo.ads.adsshopifymodel;

/**
 * One shop product as the ads backend sends it. info may be missing or empty.
 */
public class ItemProduct {
    private String title;
    private String info;
    private String price;
    private String oldPrice;
    private String pathImage;
    private String path;

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getPrice() {
        return price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getPathImage() {
        return pathImage;
    }

    public String getPath() {
        return path;
    }
}
