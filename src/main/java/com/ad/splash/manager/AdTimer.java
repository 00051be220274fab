/*
 * Subclass of TimerBase, bound to an AdPageManager through the super constructor. Its pause,
 * time-value and tick overrides each forward to the dispatcher, and its public start and end times
 * begin at 0.
 */
package com.ad.splash.manager;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

// Method bodies run in the protected native implementation, selected by id.
public final class AdTimer extends TimerBase {
    public long startTime;
    public long endTime;

    public AdTimer(AdPageManager adPage) {
        super(adPage);
    }

    @Override
    public   void setPaused(boolean paused) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12451, this, paused);
    }

    @Override
    public   Result2 getTimeValue() {
        return (Result2) Abeea493da710e86f057a62a687a9b222071bade0.l(-12478, this, null);
    }

    @Override
    public void onTick() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12477, this, null);
    }
}
