/*
 * Runnable that dismisses what HPaySdkActivity.A returns for the activity, then passes null to z.
 */
package com.ixlefen;

import com.arcsoft.hpay100.HPaySdkActivity;

public class DismissDialogTask2 implements Runnable {
    public final HPaySdkActivity activity;

    public DismissDialogTask2(HPaySdkActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void run() {
        try {
            // Dismisses only when the value is non-null and showing; any exception is printed and
            // swallowed, so run never throws.
            if (HPaySdkActivity.A(this.activity) != null && HPaySdkActivity.A(this.activity).isShowing()) {
                HPaySdkActivity.A(this.activity).dismiss();
                HPaySdkActivity.z(this.activity, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
