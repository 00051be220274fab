/*
 * Wraps a red-packet suspension container and a value TextView, both looked up from a parent view.
 * It also holds a listener, a Handler, showing and auto-hide flags, and a Runnable. The
 * constructor binds the two views before it calls initView. Every other method, the Runnable's run
 * included, forwards to the runtime by index. Static access$ helpers take the view explicitly for
 * the handler, listener, flags and Runnable.
 */
package com.zalroro.ad.yzz.cashhongbao;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.R;
import com.zalroro.ad.yzz.network.model.CountConfig;

// Method bodies are dispatched to the protection runtime by method index.
public final class CashSuspensionView {

    public final View container;
    public final TextView valueView;
    /**
     * Created together with the instance. Its run passes the Runnable itself, not the enclosing
     * view, as the receiver.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14369, this, null);
        }
    };

    /**
     * listener and handler start null and isShowing starts false. autoHide starts true.
     */
    public SuspensionListener listener;
    public boolean isShowing;
    public Handler handler;
    public boolean autoHide = true;

    public CashSuspensionView(Activity activity, View parent) {

        // With no parent, both final view fields are null for the object's whole life.
        if (parent != null) {
            this.container = parent.findViewById(R.id.cl_cash_suspension_red_packet_container);


            this.valueView = (TextView) parent.findViewById(R.id.tv_cash_suspension_red_packet_value);

        } else {
            this.container = null;
            this.valueView = null;
        }

        // Runs last, after both final view fields are assigned, so initView sees the bound views
        // or the nulls.
        initView();
    }

    public static final Handler access$getHandler(CashSuspensionView view) {
        return (Handler) Abeea493da710e86f057a62a687a9b222071bade0.l(-14371, null, view);
    }

    /**
     * Passes the view and the new flag value with null in the receiver slot, as every static
     * helper here does.
     */
    public static final void access$setShowing(CashSuspensionView view, boolean showing) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14398, null, view, showing);
    }

    public static final SuspensionListener access$getListener(CashSuspensionView view) {
        return (SuspensionListener) Abeea493da710e86f057a62a687a9b222071bade0.l(-14397, null, view);
    }

    public static final boolean access$getAutoHide(CashSuspensionView view) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14400, null, view);
    }

    public static final boolean access$isShowing(CashSuspensionView view) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14399, null, view);
    }

    public static final Runnable access$getHideRunnable(CashSuspensionView view) {
        return (Runnable) Abeea493da710e86f057a62a687a9b222071bade0.l(-14394, null, view);
    }

    public final void initView() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14385, this, null);
    }

    public final void setRedPacketValue(String str) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14390, this, str);
    }

    public final void setListener(SuspensionListener suspensionListener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14396, this, suspensionListener);
    }

    public final void setAutoHide(boolean enable) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14389, this, enable);
    }

    public final void updateData(CountConfig countConfig) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14395, this, countConfig);
    }


    /**
     * Instance accessor with its own index, separate from the static access$getHandler.
     */
    public final Handler getHandler() {
        return (Handler) Abeea493da710e86f057a62a687a9b222071bade0.l(-14393, this, null);
    }

    public final boolean isVisible() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14392, this, null);
    }

    public final void startCountdown() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14391, this, null);
    }

    public final void stopHide() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14386, this, null);
    }

    /**
     * Confirm and cancel callbacks. CashHongbaoCallback implements them by wrapping another
     * listener.
     */
    public interface SuspensionListener {

        void onConfirm();

        void onCancel();
    }
}
