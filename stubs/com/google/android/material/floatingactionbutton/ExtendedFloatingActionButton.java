// Stand-in for material ExtendedFloatingActionButton (not served by any reachable registry): the platform Button under this name.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ExtendedFloatingActionButton extends Button {
    public ExtendedFloatingActionButton(Context context) {
        super(context);
    }

    public ExtendedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Callback told when the button is shown, hidden, extended or shrunk (named j in the app's build). */
    public abstract static class j {
    }
}
