package com.ad.splash.manager;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

/**
 * 定时任务管理器
 * 方法体由加固运行时按编号执行
 */
public final class SchedulerTask extends TimerBase {
    public long lastExecutionTime;

    public int tickCount;

    /**
     * The callback goes to TimerBase unchanged. This class keeps no copy of it.
     */
    public SchedulerTask(AdPageManager callback) {
        super(callback);
    }

    @Override
    public Result2 createResult() {
        // Any return type other than Result2 fails here with ClassCastException. Null passes
        // through.
        return (Result2) Abeea493da710e86f057a62a687a9b222071bade0.l(-12733, this, null);
    }

    @Override
    public void start() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12736, this, null);
    }

    @Override
    public void stop() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12735, this, null);
    }

    @Override
    public void pause() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12730, this, null);
    }

    public final boolean isActive() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12729, this, null);
    }

    public final boolean isRunning() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12732, this, null);
    }

    public final void reset() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12731, this, null);
    }
}
