/*
 * Manager that keeps a dialog and a suspension view in public fields and forwards every operation
 * to the runtime by index. showRedPacketDialog and loadRedPacketAd take an activity, a page
 * controller, settings and a Callback2. showSuspension takes a SuspensionListener instead. The
 * static access$ methods reach getParams and hideSuspension with the manager passed explicitly and
 * null in the receiver slot.
 */
package com.zalroro.ad.yzz.cashhongbao;

import android.app.Activity;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.network.model.AdConfig;
import com.zalroro.ad.yzz.network.model.AdSettings2;

import java.util.Map;

// Method bodies are dispatched to the protection runtime by method index.
public final class CashHongbaoManager {
    /**
     * Starts null, as does suspensionView. Both fields are public and not final, so other code can
     * replace them.
     */
    public CashHongBaoDialog popupHelper;
    public CashSuspensionView suspensionView;

    public static final Map access$getParams(CashHongbaoManager manager, Integer adState) {
        return (Map) Abeea493da710e86f057a62a687a9b222071bade0.l(-14384, null, manager, adState);
    }

    public static final void access$hideSuspension(CashHongbaoManager manager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14383, null, manager);
    }

    /**
     * adState is a boxed Integer, so null can be passed through to the runtime.
     */
    public final Map<String, String> getParams(Integer adState) {
        return (Map) Abeea493da710e86f057a62a687a9b222071bade0.l(-14378, this, adState);
    }

    public final void showAd(Activity activity, AdConfig adConfig) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14374, this, activity, adConfig);
    }

    public final void showSuspension(Activity activity, AdPageController adPageController, CashSuspensionView.SuspensionListener suspensionListener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14380, this, activity, adPageController, suspensionListener);
    }

    public final void hideSuspension() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14377, this, null);
    }

    public final void showRedPacketDialog(Activity activity, AdPageController adPageController, AdSettings2 adSettings2, CashHongBaoView.Callback2 callback2) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14379, this, activity, adPageController, adSettings2, callback2);
    }

    public final void loadRedPacketAd(Activity activity, AdPageController adPageController, AdSettings2 adSettings2, CashHongBaoView.Callback2 callback2) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14376, this, activity, adPageController, adSettings2, callback2);
    }

    /**
     * The boolean comes straight from the runtime with no further logic here.
     */
    public final boolean isShowing() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14375, this, null);
    }

    public final void startTimer() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14373, this, null);
    }

    /**
     * Forwards with a null argument slot, like the other parameterless methods in this class.
     */
    public final void release() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14370, this, null);
    }
}
