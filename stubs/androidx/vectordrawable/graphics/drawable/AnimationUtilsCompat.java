// Stand-in for androidx AnimationUtilsCompat (not served by any reachable registry): loads interpolators with the platform AnimationUtils.
package androidx.vectordrawable.graphics.drawable;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class AnimationUtilsCompat {
    private AnimationUtilsCompat() {
    }

    public static Interpolator loadInterpolator(Context context, int id) {
        return AnimationUtils.loadInterpolator(context, id);
    }
}
