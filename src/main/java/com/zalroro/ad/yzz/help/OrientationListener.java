/*
 * Android orientation listener that remembers the OrientationHelper it was built for and forwards
 * each degree reading to the dispatcher with this.
 */
package com.zalroro.ad.yzz.help;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

public final class OrientationListener extends OrientationEventListener {

    public final OrientationHelper helper;

    public OrientationListener(OrientationHelper userData, Activity activity, Context context) {
        super(context);
        helper = userData;
    }

    /**
     * Android passes 0 to 359 degrees, or ORIENTATION_UNKNOWN (-1) when the device lies too flat
     * to tell.
     */
    @Override
    public void onOrientationChanged(int degree) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12823, this, degree);
    }
}
