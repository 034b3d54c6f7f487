package ad.init.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A notice shown over whatever app is in front (a long toast).
 */
public class Notifier {
    public final Context context;

    public Notifier(Context context) {
        this.context = context;
    }

    public void show(int millis, String text) {
        Toast.makeText(context, text, millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void show(int millis, String title, String text) {
        show(millis, title + "\n" + text);
    }
}
