/*
 * Dialog that inflates a layout resource itself and then cannot be dismissed by the back key or a
 * touch outside it.
 */
package com.ixlefen;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

public class NonCancelableDialog extends Dialog {
    public NonCancelableDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout's root parameters are not applied.
        View contentView = LayoutInflater.from(getContext()).inflate(layoutResID, null, false);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
