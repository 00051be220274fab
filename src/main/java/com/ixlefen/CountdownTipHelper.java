package com.ixlefen;

import android.os.Handler;

import java.util.Locale;

/** The tip shown while the shelf's red packet still counts down: the time left, then the follow-up. */
public final class CountdownTipHelper {

    private CountdownTipHelper() {
    }

    /** A task that tells how long is left and then runs followUp on the handler; null when nothing is left. */
    public static Runnable createTipRunnable(final long millisLeft, final Handler handler, final Runnable followUp) {
        if (millisLeft <= 0) {
            return null;
        }
        return new Runnable() {
            @Override
            public void run() {
                long seconds = (millisLeft + 999) / 1000;
                ToastUtil.show(String.format(Locale.ROOT, "%02d:%02d后可领取红包", seconds / 60, seconds % 60));
                if (followUp != null) {
                    handler.post(followUp);
                }
            }
        };
    }
}
