package com.ixlefen;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zhuishushenqi.R;

/** The listen-book pages' bottom sheet: full width at the screen's foot, holding one content view. */
public class VoiceDialog extends Dialog {
    private int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public VoiceDialog(Activity activity) {
        super(activity, R.style.Bottom_Dialog);
    }

    public void setContent(View view) {
        setContentView(view);
    }

    public void setDialogView(View view) {
        setContentView(view);
    }

    public void setContentLayout(View view) {
        setContentView(view);
    }

    public void setDialogHeight(int height) {
        this.dialogHeight = height;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = dialogHeight;
            window.setAttributes(params);
        }
    }
}
