package app.turntable;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.dialog.BaseDialog;

import cn.torlador.idol.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The turntable's prize dialog: the piece won (rewardId 1..7, times multiple) or "thanks" (0). Type 1
 * offers "watch a video to double" (onCloseCallback); closing runs onSkipCallback.
 */
public final class RewardDialog extends BaseDialog {

    static final String[] REWARD_NAMES = {"谢谢参与", "华为P30pro", "ipadair3", "小米平衡车", "200万爱豆", "20万爱豆", "5万爱豆", "10G流量"};

    public final int type;
    public final int rewardId;
    public final int multiple;

    public Function0<Unit> onCloseCallback;
    public Function0<Unit> onSkipCallback;

    public RewardDialog(Activity activity, int type, int rewardId, int multiple) {
        super(activity);
        this.type = type;
        this.rewardId = rewardId;
        this.multiple = multiple;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_turn_reward);
        setCancelable(false);
        ((TextView) findViewById(R.id.rewardText)).setText(rewardId == 0 ? REWARD_NAMES[0]
                : "获得" + REWARD_NAMES[rewardId] + "碎片 x" + multiple);
        Button doubleButton = findViewById(R.id.doubleButton);
        doubleButton.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        doubleButton.setOnClickListener(v -> {
            dismiss();
            if (onCloseCallback != null) {
                onCloseCallback.invoke();
            }
        });
        findViewById(R.id.skipButton).setOnClickListener(v -> {
            dismiss();
            if (onSkipCallback != null) {
                onSkipCallback.invoke();
            }
        });
    }
}
