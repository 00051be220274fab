package com.ixlefen;

import android.content.Context;
import android.content.Intent;

/** A search keyword that is a web address opens that page instead of a search. */
public final class SearchRouter {

    /** The page's intent, or null when the keyword is to be searched. */
    public static Intent resolveIntent(String keyword, Context context) {
        if (keyword != null && (keyword.startsWith("http://") || keyword.startsWith("https://"))) {
            return IntentFactory.createWebIntent(context, "", keyword);
        }
        return null;
    }

    public static Intent route(String keyword, Context context) {
        return resolveIntent(keyword, context);
    }
}
