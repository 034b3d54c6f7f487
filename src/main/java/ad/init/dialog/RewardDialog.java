package ad.init.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The reward notice of an ASO task: title, reward, content, a progress bar, a hint and a confirm button.
 */
public class RewardDialog {
    public final Activity activity;
    public final String reward, unit;
    public Dialog dialog;
    public View progressView, hintView, closeView;
    public TextView titleView, contentView;
    public RewardDialogListener listener;

    public interface RewardDialogListener {
        void onConfirm();
    }

    public RewardDialog(Activity activity, String reward, String unit) {
        this.activity = activity;
        this.reward = reward;
        this.unit = unit;
    }

    public void createDialog() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(40, 40, 40, 40);
        titleView = new TextView(activity);
        root.addView(titleView);
        TextView rewardView = new TextView(activity);
        rewardView.setText(reward + " " + (unit == null ? "" : unit));
        root.addView(rewardView);
        contentView = new TextView(activity);
        root.addView(contentView);
        progressView = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(progressView);
        TextView hint = new TextView(activity);
        hint.setText("请按要求体验应用");
        hintView = hint;
        root.addView(hintView);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeView = close;
        root.addView(closeView);
        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onConfirm();
            }
        });
        root.addView(confirm);
        dialog = new Dialog(activity);
        dialog.setContentView(root);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
