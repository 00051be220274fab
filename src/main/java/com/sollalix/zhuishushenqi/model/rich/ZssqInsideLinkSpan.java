/*
 * Span that stores an InsideLink and, when clicked, gives it to the InsideLinkNavigator set as the
 * click behavior and performs it; the action must be an InsideLinkNavigator or the cast fails.
 */
package com.sollalix.zhuishushenqi.model.rich;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.InsideLink;
import com.ixlefen.ActivityAction;
import com.ixlefen.InsideLinkNavigator;

public class ZssqInsideLinkSpan extends BaseZssqPostSpan {
    private InsideLink insideLink;

    public InsideLink getInsideLink() {
        return this.insideLink;
    }

    @Override
    public void onSpanClick(Activity activity, ActivityAction activityAction) {
        // The link is set before perform so the navigation targets this span's link; a link that
        // was never set is passed on as null.
        InsideLinkNavigator insideLinkNavigator = (InsideLinkNavigator) activityAction;
        if (insideLinkNavigator != null) {
            insideLinkNavigator.setLink(this.insideLink);
            insideLinkNavigator.perform(activity);
        }
    }

    public void setInsideLink(InsideLink insideLink) {
        this.insideLink = insideLink;
    }
}
