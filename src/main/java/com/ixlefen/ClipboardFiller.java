/*
 * Task that reads a number through CarrierInfo for the activity's application context. When the
 * activity's checks pass, it writes that number into the object HPaySdkActivity.j returns, gives
 * that object focus and moves the cursor after the text.
 */
package com.ixlefen;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;

import com.arcsoft.hpay100.HPaySdkActivity;

public class ClipboardFiller implements Task4 {
    public final HPaySdkActivity activity;

    public ClipboardFiller(HPaySdkActivity paramHPaySdkActivity) {
        this.activity = paramHPaySdkActivity;
    }

    @Override
    public void execute() {
        String str1 = CarrierInfo.getNumber(this.activity.getApplicationContext(), null);
        // All four conditions must hold: a non-empty number, D() returning 1, i(activity)
        // returning false and j(activity) being non-null. If any fails, execute does nothing.
        if (!TextUtils.isEmpty(str1) && HPaySdkActivity.D() == 1 && !HPaySdkActivity.i(this.activity) && null != HPaySdkActivity.j(this.activity)) {
            HPaySdkActivity.j(this.activity).setText(str1);
            try {
                HPaySdkActivity.j(this.activity).setFocusableInTouchMode(true);
                HPaySdkActivity.j(this.activity).requestFocus();
                Editable localEditable = HPaySdkActivity.j(this.activity).getText();
                // Selection needs a Spannable; setting the selection at length() puts the cursor
                // just after the inserted number.
                if (localEditable instanceof Spannable) {
                    Selection.setSelection((Spannable) localEditable, localEditable.length());
                }
                return;
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }
}
