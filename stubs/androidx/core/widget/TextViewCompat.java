// Stand-in for androidx TextViewCompat (not served by any reachable registry): the platform TextView calls under their compat names.
package androidx.core.widget;

import android.widget.TextView;

public final class TextViewCompat {
    private TextViewCompat() {
    }

    public static void setTextAppearance(TextView textView, int resId) {
        textView.setTextAppearance(resId);
    }
}
