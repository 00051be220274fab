package com.talvavan.ad.click.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The seconds left of an ad click reward countdown.
 */
public class CountDownView extends TextView {

    public CountDownView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /** The reward type of the countdown; the view shows only the seconds. */
    public void populate(int type) {
    }

    public void updateCountdown(int seconds) {
        setText(seconds + "s");
    }
}
