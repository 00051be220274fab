/*
 * When clicked, uses the span's content text as the keyword of a SearchBookTitleAction and
 * performs it, so the content should be set before any click.
 */
package com.sollalix.zhuishushenqi.model.rich;

import android.app.Activity;

import com.ixlefen.ActivityAction;
import com.ixlefen.SearchBookTitleAction;

public class ZssqSearchSpan extends BaseZssqPostSpan {
    @Override
    public void onSpanClick(Activity activity, ActivityAction activityAction) {
        // The click behavior must be a SearchBookTitleAction; any other action type makes this
        // cast throw.
        SearchBookTitleAction searchBookTitleAction = (SearchBookTitleAction) activityAction;
        if (searchBookTitleAction != null) {
            searchBookTitleAction.setKeyword(this.content);
            searchBookTitleAction.perform(activity);
        }
    }
}
