/*
 * Returning true marks every long click as handled, so the view performs no further long-click
 * handling.
 */
package com.ixlefen;

import android.view.View;

import com.arcsoft.hpay100.web.HPayWebActivity;

public class WebLongClickListener implements View.OnLongClickListener {
    public final HPayWebActivity activity;

    public WebLongClickListener(HPayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
