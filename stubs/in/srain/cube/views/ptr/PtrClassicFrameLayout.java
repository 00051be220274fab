// Stand-in for android-Ultra-Pull-To-Refresh PtrClassicFrameLayout (not served by any reachable registry): the frame layout that remembers its last update time's owner.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private String lastUpdateTimeKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keys the last update time by the object's class. */
    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateTimeKey = object.getClass().getName();
    }

}
