package com.ad.splash.manager;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

/**
 * 时间计时器
 * 方法体由加固运行时按编号执行
 */
public final class TimeTask extends TimerBase {
    /**
     * Starts at 0 until written. Unlike SchedulerTask, this timer keeps no tick count.
     */
    public long lastTime;

    public TimeTask(AdPageManager callback) {
        super(callback);
    }

    @Override
    public Result2 createResult() {
        return (Result2) Abeea493da710e86f057a62a687a9b222071bade0.l(-12782, this, null);
    }

    @Override
    public void stop() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12781, this, null);
    }

    @Override
    public void pause() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12784, this, null);
    }
}
