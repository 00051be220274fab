/*
 * Span whose click just performs the injected action on the Activity, adding no data of its own.
 */
package com.sollalix.zhuishushenqi.model.rich;

import android.app.Activity;

import com.ixlefen.ActivityAction;

public class PrivateJumpClickSpan extends BaseZssqPostSpan {
    @Override
    public void onSpanClick(Activity activity, ActivityAction action) {
        action.perform(activity);
    }
}
