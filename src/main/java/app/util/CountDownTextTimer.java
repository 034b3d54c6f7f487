/*
 * Counts down from a given duration. On each tick it writes the remaining time into a text view as
 * zero-padded hours, minutes and seconds followed by a suffix. When the countdown ends it runs an
 * optional callback. Starting and cancelling come from Android's CountDownTimer base class.
 */
package app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.text.DecimalFormat;

public final class CountDownTextTimer extends CountDownTimer {
    public final TextView textView;
    public final String suffix;

    public final Function0<Unit> finishCallback;

    @Override
    public void onFinish() {
        Function0<Unit> callback = this.finishCallback;
        // The callback may be null; then nothing runs when the countdown ends.
        if (callback != null) {
            callback.invoke();
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        DecimalFormat dateFormat = new DecimalFormat("00");
        // Splits the remaining milliseconds into parts. For 3,725,000 ms the seconds are 5, the
        // minutes 2 and the hours 1, shown as 01:02:05. Hours are not wrapped, so more than 99
        // hours prints more than two digits.
        long seconds = (millisUntilFinished % (long)60000) / (long)1000;
        long minutes = (millisUntilFinished % (long)3600000) / (long)60000;
        long hins = millisUntilFinished / (long)3600000;
        textView.setText(dateFormat.format(hins) + ":" + dateFormat.format(minutes) + ":" + dateFormat.format(seconds) + suffix);

    }

    public CountDownTextTimer(long millisInFuture, long countDownInterval, TextView textView, String suffix, Function0<Unit> finishCallback) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.suffix = suffix;
        this.finishCallback = finishCallback;
    }
}
