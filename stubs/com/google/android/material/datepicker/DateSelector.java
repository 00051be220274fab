// Stand-in for material datepicker DateSelector (not served by any reachable registry): what a date picker has selected; members keep the app build's short names.
package com.google.android.material.datepicker;

import java.util.Collection;

public interface DateSelector<S> {
    /** The selected days, as UTC times. */
    Collection<Long> n();
}
