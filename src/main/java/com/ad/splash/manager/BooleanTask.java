package com.ad.splash.manager;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

/**
 * 布尔值任务管理器
 * 方法体由加固运行时按编号执行
 */
public final class BooleanTask extends TimerBase {
    /**
     * Instance field, separate from SchedulerTask.isActive(). It defaults to false.
     */
    public boolean isActive;

    public BooleanTask(AdPageManager callback) {
        super(callback);
    }

    @Override
    public void handleMessage(String message) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12697, this, message);
    }

    @Override
    public Result2 createResult() {
        // Any return type other than Result2 fails with ClassCastException.
        return (Result2) Abeea493da710e86f057a62a687a9b222071bade0.l(-12700, this, null);
    }

    @Override
    public void stop() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12699, this, null);
    }
}
