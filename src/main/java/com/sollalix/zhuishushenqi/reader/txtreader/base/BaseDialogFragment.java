package com.sollalix.zhuishushenqi.reader.txtreader.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.ixlefen.EventBus;

/**
 * A dialog built from the subclass's layout: initViews gets the inflated view; when shown, the
 * window takes the subclass's size (width, height; 0 keeps the default), gravity and animation. It
 * receives bus events while its views exist.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public abstract int getLayoutId();

    public abstract void initViews(View view);

    /** Width and height of the window, as layout params values. */
    public int[] getWindowSize() {
        return new int[]{ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    public int getAnimationStyle() {
        return 0;
    }

    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        EventBus.getStore().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getStore().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        int[] size = getWindowSize();
        if (size != null && size.length == 2) {
            if (size[0] != 0) {
                params.width = size[0];
            }
            if (size[1] != 0) {
                params.height = size[1];
            }
        }
        params.gravity = getGravity();
        if (getAnimationStyle() != 0) {
            params.windowAnimations = getAnimationStyle();
        }
        window.setAttributes(params);
    }
}
