package com.ixlefen;

import android.content.Context;
import android.content.Intent;

/** Marks a book page opened from a recommendation list with the book's position in the list. */
public final class BookNavigator {

    /** layoutRes names the list the book was shown in. */
    public static void navigate(Context context, Intent intent, int position, int layoutRes) {
        PostSourceHelper.putPositionId(intent, String.valueOf(position));
    }
}
