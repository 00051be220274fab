// Stand-in for the HPay SDK pay activity: no pay service here; it holds the state the app's helpers read and pays nothing.
package com.arcsoft.hpay100;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.ixlefen.PayResultCallback;
import com.ixlefen.PayResultListener;

public class HPaySdkActivity extends Activity {

    /** The order being paid. */
    public static class PayOrder {
        public String mOrderidAPP;
        public String mOrderidHR;
        public String mPayName;
        public String mPayId;
        public String mChType;
        public String mChID;
        public int mAmount;
        public int mRealAmount;
        public int mScheme;
        public int mCodeType;
    }

    /** Listener told of the pay result. */
    public static PayResultListener n;
    /** Callback told of the pay result. */
    public static PayResultCallback payCallback;

    private Dialog loadingDialog;
    private EditText phoneInput;
    private PayOrder payOrder;

    public static PayOrder getPayOrder(HPaySdkActivity activity) {
        return activity.payOrder;
    }

    /** The loading dialog, or null. */
    public static Dialog A(HPaySdkActivity activity) {
        return activity.loadingDialog;
    }

    public static void z(HPaySdkActivity activity, Dialog dialog) {
        activity.loadingDialog = dialog;
    }

    /** Dismisses the loading dialog before a result is handed on. */
    public static void b(HPaySdkActivity activity) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.loadingDialog = null;
    }

    /** The phone-number input, or null. */
    public static EditText j(HPaySdkActivity activity) {
        return activity.phoneInput;
    }

    /** Whether the user already edited the phone number. */
    public static boolean i(HPaySdkActivity activity) {
        return false;
    }

    /** The phone fill mode; 0: the number is not filled in. */
    public static int D() {
        return 0;
    }
}
