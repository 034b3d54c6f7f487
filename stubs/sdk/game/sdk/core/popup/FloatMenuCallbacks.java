package game.sdk.core.popup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for the game SDK's float-menu popup: a row with a quit and a feedback button that tell the
 * click listener and close the popup.
 */
public class FloatMenuCallbacks extends PopupWindow {
    public interface MenuItemClickListener {
        void onQuit();

        void onFeedback();
    }

    public int contentWidth, contentHeight, direction;
    public MenuItemClickListener clickListener;

    public FloatMenuCallbacks(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        Button quit = new Button(context);
        quit.setText("退出");
        quit.setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) {
                clickListener.onQuit();
            }
        });
        Button feedback = new Button(context);
        feedback.setText("反馈");
        feedback.setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) {
                clickListener.onFeedback();
            }
        });
        row.addView(quit);
        row.addView(feedback);
        setContentView(row);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }
}
