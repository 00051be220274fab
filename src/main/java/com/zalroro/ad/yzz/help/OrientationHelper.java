/*
 * Holds orientation state for an Activity: a platform OrientationEventListener plus enabled and
 * locked flags. Binding, start, stop, the enabled query and degree handling all forward to the
 * dispatcher with this. OrientationListener carries a reference back to a helper of this type.
 */
package com.zalroro.ad.yzz.help;

import android.app.Activity;
import android.view.OrientationEventListener;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

public final class OrientationHelper {

    /**
     * Android's OrientationEventListener delivers no readings until enable() is called on it, and
     * it keeps listening until disable() is called.
     */
    public OrientationEventListener listener;
    public boolean enabled;
    public boolean locked;

    public final void bindActivity(Activity activity) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12819, this, activity);
    }

    /**
     * Static form that takes the helper as an argument and passes a null receiver, unlike
     * handleOrientation, which passes this.
     */
    public static final void notifyOrientation(OrientationHelper userData, int degree) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12818, null, userData, degree);
    }

    public final void handleOrientation(int degree) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12820, this, degree);
    }

    public final boolean isEnabled() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12910, this, null);
    }

    public final void start() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12817, this, null);
    }

    public final void stop() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12909, this, null);
    }
}
