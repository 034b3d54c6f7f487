package cn.torlador.idol.modules.garrozo;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.torlador.idol.R;

/**
 * The slot-machine screen: hosts GarroZoFragment (layout activity_garrozo).
 */
public final class GarroZoActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garrozo);
    }
}
