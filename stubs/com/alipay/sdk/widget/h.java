// Stand-in for the Alipay SDK web page host: a frame belonging to an activity.
package com.alipay.sdk.widget;

import android.app.Activity;
import android.widget.FrameLayout;

public class h extends FrameLayout {

    /** The host activity. */
    public final Activity n;

    public h(Activity activity) {
        super(activity);
        n = activity;
    }
}
