package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

/** The "more" menu of a commentator topic page: share the topic's page link. */
public class BookListLauncher {

    public static void showMoreMenu(final Activity activity, View anchor, final String topicId) {
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.getMenu().add("分享");
        menu.setOnMenuItemClickListener(item -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT,
                    String.format(DashenUrls.SHARE_URL, topicId, activity.getPackageName()));
            activity.startActivity(Intent.createChooser(share, "分享"));
            return true;
        });
        menu.show();
    }
}
