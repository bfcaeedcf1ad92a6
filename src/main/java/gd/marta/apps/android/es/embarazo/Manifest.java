/*
 * Holds a custom C2D_MESSAGE permission name as a constant.
 */
package gd.marta.apps.android.es.embarazo;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "gd.appmaker.apps.android.es.status.wtsapp.permission.C2D_MESSAGE";
    }
}
