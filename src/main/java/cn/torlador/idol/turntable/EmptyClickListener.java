package cn.torlador.idol.turntable;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE;

    @Override
    public final void onClick(View v) {
    }

    static {
        EmptyClickListener emptyClickListener = new EmptyClickListener();
        INSTANCE = emptyClickListener;
    }
}
