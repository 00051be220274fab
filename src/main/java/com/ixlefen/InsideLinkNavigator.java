/*
 * Opens the target of a stored InsideLink when the book-info callback fires. setLink must be
 * called first, because openBookInfo does nothing while the link is null.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;

import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

public class InsideLinkNavigator implements BookHelpCallback {
    public InsideLink link;

    @Override
    public void openBookInfo(Activity activity) {
        if (link == null) {
            return;
        }
        try {
            Intent intent = new InsideLinkIntent(activity, link);
            // Launch failures, such as no activity matching the intent, are printed and ignored.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setLink(InsideLink link) {
        this.link = link;
    }
}
