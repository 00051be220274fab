/*
 * Declares public fields for one SDK's listeners, callbacks and ad widget, plus setters, getters
 * and a few actions. Every method hands this and its arguments to a static method of
 * Abeea493da710e86f057a62a687a9b222071bade0, together with a fixed negative int id. Setters and
 * actions call v, the four getters call l with a null argument and cast what it returns, and
 * isAdReady returns the boolean from z. Because the fields are public, other code can read or
 * replace them directly without going through these methods.
 */
package com.zalroro.ad.yzz.adit;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.config.FreeTimeCallBack;
import com.zalroro.ad.yzz.config.IAdEventListener;
import com.zalroro.ad.yzz.config.IConfigAdFilter;
import com.zalroro.ad.yzz.config.IMembershipCallback;
import com.zalroro.ad.yzz.config.IPersonalAdSettingListener;
import com.zalroro.ad.yzz.config.OnAdClickListener;
import com.zalroro.ad.yzz.config.RewardCallback;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.wigdet.AdWidget;

/**
 * 保存 SDK 的监听器与广告控件。
 * 各方法体由加固运行时按编号分派执行。
 */
public final class AdListenerRegistry {

    /**
     * These fields are public, mutable and unsynchronized, and nothing in this class gives them a
     * starting value, so each is null until something assigns it.
     */
    public IAdEventListener adEventListener;
    public IConfigAdFilter adFilter;
    public FreeTimeCallBack freeTimeCallback;
    public IPersonalAdSettingListener personalAdSettingListener;
    public OnAdClickListener adClickListener;
    public RewardCallback rewardCallback;
    public IMembershipCallback membershipCallback;
    public AdWidget adWidget;

    /**
     * Each method in this class uses a distinct id, so two methods never share one.
     */
    public final void setAdEventListener(IAdEventListener listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15656, this, listener);
    }

    public final void setAdFilter(IConfigAdFilter filter) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15655, this, filter);
    }

    public final IConfigAdFilter getAdFilter() {
        // A null result from l passes this cast, while an object of any other type throws
        // ClassCastException here.
        return (IConfigAdFilter) Abeea493da710e86f057a62a687a9b222071bade0.l(-15660, this, null);
    }

    public final void setFreeTimeCallback(FreeTimeCallBack callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15653, this, callback);
    }

    public final void setPersonalAdSettingListener(IPersonalAdSettingListener listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15649, this, listener);
    }

    public final void setAdClickListener(OnAdClickListener listener) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15652, this, listener);
    }

    public final void setRewardCallback(RewardCallback callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15651, this, callback);
    }

    public final void setMembershipCallback(IMembershipCallback callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15650, this, callback);
    }

    public final void setAdLogic(AdPageController controller) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15678, this, controller);
    }

    public final void setAdWidget(AdWidget widget) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15677, this, widget);
    }

    public final IAdEventListener getAdEventListener() {
        return (IAdEventListener) Abeea493da710e86f057a62a687a9b222071bade0.l(-15680, this, null);
    }

    public final IMembershipCallback getMembershipCallback() {
        return (IMembershipCallback) Abeea493da710e86f057a62a687a9b222071bade0.l(-15679, this, null);
    }

    public final AdWidget getAdWidget() {
        return (AdWidget) Abeea493da710e86f057a62a687a9b222071bade0.l(-15674, this, null);
    }

    public final OnAdClickListener getAdClickListener() {
        return (OnAdClickListener) Abeea493da710e86f057a62a687a9b222071bade0.l(-15673, this, null);
    }

    public final boolean isAdReady() {
        // The result comes from z with this as the only input, and no local field is checked
        // first.
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15676, this, null);
    }

    public final void forwardIntPair(int first, int second) {
        // Both ints go to v in order, first then second, with no range checks before the call.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15659, this, first, second);
    }

    public final void forwardIntAndString(int type, String payload) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15654, this, type, payload);
    }

    public final void releaseResources() {
        // Like the getters, the actions that take no argument pass null as the extra value.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15675, this, null);
    }

    public final void clearAdState() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15670, this, null);
    }
}
