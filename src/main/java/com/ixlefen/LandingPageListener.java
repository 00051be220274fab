/*
 * Receives an activity's creation, pause and destruction, plus tab changes with an index and a
 * reclick flag.
 */
package com.ixlefen;

import android.app.Activity;

public interface LandingPageListener {
    void onActivityCreated(Activity activity);

    void onActivityTabChanged(Activity activity, int tabIndex, boolean isTabReclicked);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);
}
