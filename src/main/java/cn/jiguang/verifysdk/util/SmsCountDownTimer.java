/*
 * Counts down on a TextView, disabling it while the count runs and putting its text back at the
 * end.
 */
package cn.jiguang.verifysdk.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Locks the get-code button as soon as it is made, shows the seconds left on it, then gives the
 * button back with its own text.
 */
public class SmsCountDownTimer extends CountDownTimer {
    private final TextView view;
    private final CharSequence text;

    public SmsCountDownTimer(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        // The text is captured before any tick overwrites it; the constructor only disables the
        // view, and ticks begin once the caller calls start().
        this.text = view.getText();
        view.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds: 59001 ms shows "60s" and 1 ms shows "1s", so no tick ever
        // shows "0s".
        view.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setText(text);
        view.setEnabled(true);
    }
}
