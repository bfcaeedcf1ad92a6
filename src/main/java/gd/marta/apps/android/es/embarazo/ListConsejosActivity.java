package gd.marta.apps.android.es.embarazo;

/**
 * Lists the tips (consejos), as ContainActivity lists the contents.
 */
public class ListConsejosActivity extends ContainActivity {

    public ListConsejosActivity() {
        entries = R.array.consejos;
    }
}
