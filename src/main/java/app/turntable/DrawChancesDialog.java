package app.turntable;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.dialog.BaseDialog;

import cn.torlador.idol.R;

/**
 * "You got N draw chances". Called as a Kotlin default-argument call written out: the mask's bit 4
 * marks the boolean as left at its default, which this dialog does not use.
 */
public final class DrawChancesDialog extends BaseDialog {

    public final int chances;

    public DrawChancesDialog(Activity activity, int chances, boolean unused, int defaultsMask) {
        super(activity);
        this.chances = chances;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_turn_reward);
        ((TextView) findViewById(R.id.rewardText)).setText("恭喜获得" + chances + "次抽奖机会");
        findViewById(R.id.doubleButton).setVisibility(View.GONE);
        findViewById(R.id.skipButton).setOnClickListener(v -> dismiss());
    }
}
