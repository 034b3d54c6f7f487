/*
 * A CountDownTimer that writes the remaining time, after a fixed prefix, into one TextView on each
 * tick. It shows minutes:seconds while under an hour and hours:minutes:seconds otherwise. onFinish
 * leaves the last text in place.
 */
package app.checkin.list;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class CountDownTextTimer extends CountDownTimer {
    public final String prefix;
    public final TextView textView;

    public CountDownTextTimer(long millisInFuture, long countDownInterval, TextView textView, String prefixStr) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.prefix = prefixStr;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // "00" pads each field to at least two digits; hours above 99 print all their digits.
        DecimalFormat decimalFormat = new DecimalFormat("00");
        DecimalFormat decimalFormat2 = new DecimalFormat("000");
        // For 3,725,000 ms: hours = 1, minutes = 125,000 / 60,000 = 2, seconds = 5,000 / 1,000 =
        // 5, giving prefix + "01:02:05". For 125,000 ms the text is prefix + "02:05".
        long seconds = (millisUntilFinished % 60000) / 1000;
        long minutes = (millisUntilFinished % 3600000) / 60000;
        long hours = millisUntilFinished / 3600000;
        if (hours == 0) {
            TextView minuteView = this.textView;
            StringBuilder sb = new StringBuilder();
            sb.append(this.prefix);
            sb.append(decimalFormat.format(minutes));
            sb.append(":");
            sb.append(decimalFormat.format(seconds));
            minuteView.setText(sb.toString());
            return;
        }
        TextView hourView = this.textView;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.prefix);
        sb2.append(decimalFormat.format(hours));
        sb2.append(":");
        sb2.append(decimalFormat.format(minutes));
        sb2.append(":");
        sb2.append(decimalFormat.format(seconds));
        hourView.setText(sb2.toString());
    }
}
