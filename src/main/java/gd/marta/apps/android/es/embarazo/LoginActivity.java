package gd.marta.apps.android.es.embarazo;

import android.os.Bundle;

import gd.marta.apps.android.es.embarazo.utils.BaseActivity;

/**
 * A plain screen titled with the app's name.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
}
