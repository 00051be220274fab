/*
 * Declares two yes-or-no checks that a caller runs against a single view.
 */
package com.ixlefen;

import android.view.View;

public interface ViewChecker {
    boolean isRejected(View view);

    boolean isAccepted(View view);
}
