package com.ad.splash.manager;

import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

/**
 * 传感器触发器
 * 方法体由加固运行时按编号执行
 */
public final class SensorTrigger extends TriggerEventListener {
    /**
     * Static and null until assigned, so it is shared by every user of the singleton.
     */
    public static SensorManager sensorManager;

    public static final SensorTrigger INSTANCE = new SensorTrigger();

    /**
     * 传感器事件监听器
     */
    public static final class SensorEventListener2 implements SensorListener {
        @Override
        public void onAccuracyChanged(int sensor, int accuracy) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12693, this, sensor, accuracy);
        }

        @Override
        public void onSensorChanged(int sensor, float[] values) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12696, this, sensor, values);
        }
    }

    public final void register() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12695, this, null);
    }

    /**
     * A TriggerEventListener gets at most one event per request. The sensor must be requested
     * again for another one.
     */
    @Override
    public void onTrigger(TriggerEvent event) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12690, this, event);
    }
}
