package com.ixlefen;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Which views the touch hit-tests take as one piece: a scrolling container answers for its own
 * children, so they are not walked.
 */
public class ViewTagUtil {

    public static boolean shouldSkipChildren(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView;
    }
}
