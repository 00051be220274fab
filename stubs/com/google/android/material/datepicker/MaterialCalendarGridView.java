// Stand-in for material datepicker MaterialCalendarGridView (not served by any reachable registry): the platform GridView under this name.
package com.google.android.material.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MaterialCalendarGridView extends GridView {
    public MaterialCalendarGridView(Context context) {
        super(context);
    }

    public MaterialCalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
