/*
 * Records how far the device turns about x, y and z while registered. After start(), each
 * gyroscope event whose z rate is above 0.15 in magnitude is integrated over the time since the
 * previous event into running angles. A record string of the three angles in degrees and the
 * interval in milliseconds is then appended to a shared static list. readData returns that list as
 * a string, and stop clears it and unregisters. The listener also unregisters itself once more
 * than 48 samples are counted, and getInstance shares one instance.
 */
package com.ixlefen;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 激活陀螺仪传感器，记录手机的陀螺仪(Gyroscope)信息，包括绕x,y,z方向的转动角度和采样时间
 *
 */

public class GyroscopeRecorder implements SensorEventListener {
    public static final String TAG = GyroscopeRecorder.class.getSimpleName();
    /**
     * Static, so shared by every instance; each entry is already a string such as "[12, -3, 40,
     * 17]".
     */
    public static final List<Object> records = new ArrayList<Object>();
    public SensorManager sensorManager;
    public boolean hasGyroscope = false;
    public static GyroscopeRecorder instance;
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    /**
     * hasGyroscope is set once here by scanning every sensor for the gyroscope type; without one,
     * start registers nothing and readData returns null.
     */
    public GyroscopeRecorder(Context context){
        GtLog.log(TAG,"new GT3AroundMsg" + hashCode());
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        for (int i = 0; i < sensors.size(); i++) {
            if (sensors.get(i).getType() == Sensor.TYPE_GYROSCOPE) {
                hasGyroscope = true;
            }
        }
    }

    /**
     * Only the first call uses its context; later calls return the existing instance whatever they
     * pass.
     */
    public static GyroscopeRecorder getInstance(Context context){
        if (instance == null) {
            synchronized (GyroscopeRecorder.class) {
                if (instance == null) {
                    instance = new GyroscopeRecorder(context);
                }
            }
        }
        return instance;
    }

    /**
     * 开启传感器
     */
    public void start() {
        // Only the sample counter is reset; rotation and lastTimestamp carry over, so angles keep
        // accumulating across start and stop cycles.
        sampleCount = 0;
        if (hasGyroscope){
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor,SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    /**
     * 数据
     */
    public String readData() {
        if (hasGyroscope == false){
            return null;
        }
        if (records.size() == 0){
            // An empty list gets a single all-zero record, which stays in the list until stop
            // clears it.
            records.add(0,zeroSnapshot());
            return records.toString();
        }
        return records.toString();
    }
    public final String zeroSnapshot(){
        List<Object> record = new ArrayList<>();
        record.clear();
        record.add(0);
        record.add(0);
        record.add(0);
        record.add(0);
        return record.toString();
    }
    /**
     * 关闭传感器 * */
    public void stop() {
        records.clear();
        if (hasGyroscope) {
            GtLog.log(TAG,"endSensor GT3AroundMsg" + this.hashCode());
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Converts nanosecond event timestamps to seconds.
     */
    private static final float NS2S = 1.0f / 1000000000.0f;
    public final float[] rotation = new float[3];
    public long lastTimestamp;
    public int sampleCount;
    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (sensor.getType() != Sensor.TYPE_GYROSCOPE) return;
        // The first event only seeds the timestamp, because an interval needs two events.
        if (lastTimestamp == 0) {
            lastTimestamp = event.timestamp;
            return;
        }
        // Events whose z rate is 0.15 or less in magnitude are dropped whole, so any x and y
        // turning during them is not integrated either.
        if ( event.values[2]>0.15 ||  event.values[2]< -0.15  ) {
            try{
                // Integrates rate times interval: a z rate of 0.5 over 60 ms adds 0.03 rad, about
                // 1.7 degrees, which is stored as 2 after rounding half up, and the interval is
                // stored as 60.
                final float dT = (event.timestamp - lastTimestamp) * NS2S;//时间间隔
                rotation[0] += event.values[0] * dT;
                rotation[1] += event.values[1] * dT;
                rotation[2] += event.values[2] * dT;
                float angleX = (float)Math.toDegrees(rotation[0]);
                float angleY = (float)Math.toDegrees(rotation[1]);
                float angleZ = (float)Math.toDegrees(rotation[2]);

                List<Object> record = new ArrayList<>();
                record.clear();
                record.add(new BigDecimal(angleX).setScale(0, BigDecimal.ROUND_HALF_UP));
                record.add(new BigDecimal(angleY).setScale(0, BigDecimal.ROUND_HALF_UP));
                record.add(new BigDecimal(angleZ).setScale(0, BigDecimal.ROUND_HALF_UP));
                record.add(new BigDecimal(dT*1000).setScale(0, BigDecimal.ROUND_HALF_UP));
                records.add(record.toString());

                sampleCount++;
            }catch (Exception e){
                e.printStackTrace();
                sampleCount++;
            }

        }

        // Checked on every event, so the listener unregisters on the first event after the 49th
        // sample; the records stay until stop.
        if ( sampleCount > 48 && hasGyroscope) {
            sensorManager.unregisterListener(this);
        }

        // Updated even for dropped events, so each interval reaches back only to the previous
        // event.
        lastTimestamp = event.timestamp;
    }

}
