/*
 * Single-method callback that binds a view using a context.
 */
package com.ixlefen;

import android.content.Context;
import android.view.View;

public interface ViewBinder {
    void bindView(Context context, View view);
}
