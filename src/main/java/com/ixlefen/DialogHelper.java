/*
 * Builds and shows two-button alert dialogs whose button roles depend on the platform version.
 * showDialog takes its builder from createAlertDialogBuilder and adds the title and message. It
 * then creates and shows the dialog with touch-outside cancel turned off and a key listener
 * attached.
 */
package com.ixlefen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

public class DialogHelper {
    /**
     * Read once at class load from the running SDK level. It is public and mutable, so changing it
     * flips the button mapping for later dialogs.
     */
    public static boolean isHoneycombOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    public static AlertDialog.Builder createAlertDialogBuilder(Context context, String title,
                                                               String leftBtnText,
                                                               DialogInterface.OnClickListener leftBtnListener,
                                                               String rightBtnText,
                                                               DialogInterface.OnClickListener rightBtnListener){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // From Honeycomb on, right maps to positive and left to negative; earlier versions use the
        // reverse. A button is added only when its text is non-empty and its listener is non-null,
        // so a null listener drops that button entirely.
        if(isHoneycombOrLater){
            // 新版本系统按钮顺序相反，右侧按钮作为 positive
            if(!TextUtils.isEmpty(rightBtnText) && rightBtnListener != null)
                builder.setPositiveButton(rightBtnText, rightBtnListener);

            if(!TextUtils.isEmpty(leftBtnText) && leftBtnListener != null)
                builder.setNegativeButton(leftBtnText, leftBtnListener);
        }else{
            if(!TextUtils.isEmpty(leftBtnText) && leftBtnListener != null)
                builder.setPositiveButton(leftBtnText, leftBtnListener);

            if(!TextUtils.isEmpty(rightBtnText) && rightBtnListener != null)
                builder.setNegativeButton(rightBtnText, rightBtnListener);
        }

        return builder;
    }

    public static Dialog showDialog(Context mCtx, String title, String msg,
                                    String leftBtnTx, DialogInterface.OnClickListener leftBtnListener,
                                    String rightBtnTx, DialogInterface.OnClickListener rightBtnListener) {
        AlertDialog.Builder Ok_Cancel = createAlertDialogBuilder(mCtx, title, leftBtnTx, leftBtnListener, rightBtnTx, rightBtnListener);

        Ok_Cancel.setTitle(title);
        Ok_Cancel.setMessage(msg);
        Dialog mDialog = Ok_Cancel.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(new BackKeyBlocker.BackKeyListener(null));
        // Any Throwable from show is logged under the tag msp and swallowed. The dialog is
        // returned either way, so a caller may receive one that was never shown.
        try {
            mDialog.show();
        } catch (Throwable e) {
            SilentLogger.logException("msp", e);
        }
        return mDialog;
    }
}
