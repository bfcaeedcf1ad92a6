package gd.marta.apps.android.es.embarazo;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import gd.marta.apps.android.es.embarazo.utils.BaseActivity;

/**
 * Lists the app's contents, the entries of info_imgs_contain.
 */
public class ContainActivity extends BaseActivity {
    /** The string array that this screen lists. */
    protected int entries = R.array.info_imgs_contain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(entries)));
    }
}
