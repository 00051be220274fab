// Stand-in for L-Dialogs CustomListDialog (not served by any reachable registry): the list dialog's shared item alignment and typeface.
package uk.me.lewisdeane.ldialogs;

import android.graphics.Typeface;

public class CustomListDialog {
    public static boolean mIsItemsCenterAligned = false;
    public static Typeface mTypeface = Typeface.DEFAULT;
}
