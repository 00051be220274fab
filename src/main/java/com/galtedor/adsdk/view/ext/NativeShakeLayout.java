/*
 * Turns accelerometer readings into shake gestures for a native ad view and reports each
 * qualifying shake to a callback and to the bound ad. ShakeSensorEventListener computes a speed
 * per sensor event from the change in acceleration, opens a shake window when the speed reaches
 * shakeSpeed, and collects samples for shakeDurationTime ms. When the window closes it averages
 * the collected speeds and, if focus, blocking and fast-repeat checks pass, reports the averaged
 * x, y and z. The listener is registered when the view becomes VISIBLE and unregistered when it is
 * hidden, detached, blocked or released. bindAd must run first for the thresholds and block flag
 * to come from the ad's ShakeInfo; otherwise the 80 and 500 ms defaults apply.
 */
package com.galtedor.adsdk.view.ext;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.galtedor.adsdk.R;
import com.galtedor.adsdk.base.BaseAdData;
import com.galtedor.adsdk.bean.ShakeInfo;
import com.galtedor.adsdk.bean.ShakeSample;
import com.galtedor.adsdk.comm.FastClickChecker;
import com.galtedor.adsdk.comm.LogUtils;
import com.galtedor.adsdk.comm.DebugLog;
import com.galtedor.adsdk.nativ.NativeAdData;
import com.galtedor.adsdk.view.imageview.ShakeImageView;

import java.util.ArrayList;

/**
 * 摇一摇
 */
public class NativeShakeLayout extends LinearLayout {

    private static final int SPEED_SHAKE_DURATION_TIME_DEFAULT = 500;//默认 500ms
    private static final int SPEED_SHAKE_DURATION_TIME_MIN = 50;//最小 50ms
    /**
     * Compared against the change in acceleration per second, taken from the change between two
     * readings scaled by 1000 over the gap in ms.
     */
    private static final int SPEED_SHRESHOLD = 80;//默认 80
    private static final int SPEED_SHRESHOLD_MIN = 15;//最小 15


    private ShakeCallBack callBack;
    private ShakeImageView shakeImageView;
    private Sensor accelerometerSensor = null;

    private long mLastShakeTime = 0;
    private long mLastUpdateTime = 0;
    private float mLastX, mLastY, mLastZ;
    /**
     * When true, shakes are still sampled if the listener is already registered, but no callback
     * fires, and registerSensorManager refuses to register.
     */
    private boolean isBlockShakeEvent = false;

    private int shakeSpeed = SPEED_SHRESHOLD;
    private int shakeDurationTime = SPEED_SHAKE_DURATION_TIME_DEFAULT;

    /**
     * Cleared at the end of every shake window, so it only ever holds samples from the current
     * window.
     */
    private ArrayList<ShakeSample> shakeList = new ArrayList<>();//摇一摇时 将采集的每个点信息保存到这里


    //记录摇动期间 摇动最大时候的 x y z 值
    private float mShakeMaxX = 0;
    private float mShakeMaxY = 0;
    private float mShakeMaxZ = 0;
    private float mShakeMaxSpeed = 0;

    private FastClickChecker fastDoubleClick = new FastClickChecker();
    private NativeAdData adData;

    public NativeShakeLayout(Context context) {
        super(context);
        init(context);
    }

    public NativeShakeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NativeShakeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NativeShakeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnShakeCallBack(ShakeCallBack callBack) {
        this.callBack = callBack;
    }

    private SensorManager sensorManager;
    private ShakeSensorEventListener shakeSensorEventListener;

    /**
     * -1 means no visibility seen yet, so the next VISIBLE after creation or detach always
     * re-registers.
     */
    private int mViewVisible = -1;
    /**
     * When true, turning GONE keeps the sensor listener and the animation running; only INVISIBLE
     * or detaching stops them.
     */
    private boolean isWhenGoneListener = false;//gone监听期望

    /**
     * Shared by three constructors; the inflated layout supplies the icon that startShakeAnim and
     * stopShakeAnim look up.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.mh_native_item_shake_view, this, true);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shakeSensorEventListener = new ShakeSensorEventListener();
    }


    //获得平均速度
    private float getAvgSpeed() {
        float total = 0;//总额
        int point = 0;//速度有效的点
        int len = shakeList.size();
        int infinityCount = 0;
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                ShakeSample shakeSample = shakeList.get(i);
                if (shakeSample.speed > Integer.MAX_VALUE) {
                    infinityCount++;
                    LogUtils.w("yao", "----Infinity--------" + i);
                } else {
                    total = total + shakeSample.speed;
                }
            }
            point = len - infinityCount;
            total = total / point;
        }
        return total;
    }


    //取各有效点 x y z 的平均值
    private float[] getSpeedXyz() {
        float xyz[] = new float[3];
        int len = shakeList.size();
        if (len > 0) {
            float x = 0f;
            float y = 0f;
            float z = 0f;
            int infinityCount = 0;
            for (int i = 0; i < len; i++) {
                ShakeSample shakeSample = shakeList.get(i);
                if (shakeSample.speed > Integer.MAX_VALUE) {
                    infinityCount++;
                    LogUtils.w("yao", "----Infinity--------" + i);
                } else {
                    x = x + shakeSample.x;
                    y = y + shakeSample.y;
                    z = z + shakeSample.z;
                }
            }
            int point = len - infinityCount;
            if (point > 0) {
                xyz[0] = x / point;
                xyz[1] = y / point;
                xyz[2] = z / point;
            }

        }
        return xyz;
    }


    /**
     * Positive infinity from a zero interval fails this check, so it cannot open a shake window.
     */
    private boolean isValidSpeed(double newSpeed) {
        boolean enableSpeed = !(newSpeed > Integer.MAX_VALUE);

        return enableSpeed;
    }


    /**
     * An inner class, so it reads and writes the outer view's last readings, sample list and
     * thresholds directly. startTime 0 means no shake has started yet; isEnd is true between shake
     * windows.
     */
    public class ShakeSensorEventListener implements SensorEventListener {
        private long startTime = 0;
        private boolean isEnd = true;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float[] values = event.values;
                if (values == null || values.length < 3) {
                    return;
                }
                float x = values[SensorManager.DATA_X];
                float y = values[SensorManager.DATA_Y];
                float z = values[SensorManager.DATA_Z];

                // On the first event mLastX, mLastY and mLastZ are still 0, so the delta is the
                // whole reading; mLastUpdateTime is 0, so the interval is the full current time
                // and the speed is close to zero.
                float deltaX = x - mLastX;
                float deltaY = y - mLastY;
                float deltaZ = z - mLastZ;

                mLastX = x;
                mLastY = y;
                mLastZ = z;

                long curTime = System.currentTimeMillis();
                // 两次检测的时间间隔
                long timeInterval = curTime - mLastUpdateTime;
                mLastUpdateTime = curTime;

                // Example: deltas of 3, 4 and 0 give a magnitude of 5; over 50 ms that is 5 * 1000
                // / 50 = 100, which passes the default threshold of 80.
                double newSpeed = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY) + (deltaZ * deltaZ)) * 1000.0 / timeInterval;

                // A new window opens only once the previous one has ended and more than
                // shakeDurationTime ms have passed since its start, so windows cannot overlap.
                if (newSpeed >= shakeSpeed && isValidSpeed(newSpeed) && (System.currentTimeMillis() - startTime) > shakeDurationTime && isEnd) {
                    //摇动刚开始
                    //记录最大的 x y z值 摇动的瞬间
                    init(((float) newSpeed), x, y, z, timeInterval);
                    shakeList.add(new ShakeSample(((float) newSpeed), x, y, z, timeInterval));
                    LogUtils.i("yao", "shakeStart speed=" + newSpeed + " x=" + x + " y=" + y + " z=" + z);
                    if (!isBlockShakeEvent) {
                        if (callBack != null) {
                            callBack.shakeStart();
                        }
                    }
                    startTime = System.currentTimeMillis();
                    isEnd = false;

                } else if (startTime != 0 && (System.currentTimeMillis() - startTime) > shakeDurationTime && !isEnd) {
                    isEnd = true;
                    if (shakeList.size() < 3) {
                        shakeList.add(new ShakeSample(((float) newSpeed), x, y, z, timeInterval));
                    }
                    LogUtils.i("yao", "update speed=" + newSpeed + " x=" + x + " y=" + y + " z=" + z);
                    updateMaxXyz((float) newSpeed, x, y, z, timeInterval);
                    //摇晃结束  判断是否符合摇晃条件
                    double avg = getAvgSpeed();
                    LogUtils.i("yao", "shakeEnd  "
                            + "shakeDurationTime== " + shakeDurationTime
                            + "    shakeSpeed==" + avg
                            + "   avg==" + avg + "   timeInterval==" + timeInterval);
                    // The average is compared with the same threshold that opened the window. A
                    // single fast spike followed by slow samples can drop below it and be ignored.
                    if (avg >= shakeSpeed) {
                        // Window focus, the block flag and the fast-repeat check must all pass.
                        // The ad is notified only when a callback is set, and always right after
                        // it.
                        if (hasFocus) {
                            if (!isBlockShakeEvent) {
                                LogUtils.i("yao", "shakeEnd");
                                if (!fastDoubleClick.isFastClick()) {
                                    float[] xyzSpeed = getSpeedXyz();
                                    if (callBack != null) {
                                        LogUtils.w("yao", "shakeEnd speed=" + xyzSpeed[0] + " x=" + xyzSpeed[1] + " y=" + y + " z=" + xyzSpeed[2]);
                                        callBack.shakeEnd(NativeShakeLayout.this, xyzSpeed[0], xyzSpeed[1], xyzSpeed[2]);
                                        shakeEnd(xyzSpeed[0], xyzSpeed[1], xyzSpeed[2]);
                                    }

                                } else {
                                    LogUtils.w("yao", "shakeEnd  fast shake  ignore");
                                }
                            } else {
                                LogUtils.w("yao", "shakeEnd  ext  ignore");
                            }
                        } else {
                            LogUtils.w("yao", "shakeEnd  invisible  ignore");
                        }

                    } else {
                        LogUtils.w("yao", "shake shake speed low  ignore");
                    }
                    //摇晃结束  判断结束
                    shakeList.clear();


                } else if (startTime != 0 && (System.currentTimeMillis() - startTime) < shakeDurationTime && !isEnd) {
                    updateMaxXyz((float) newSpeed, x, y, z, timeInterval);
                    shakeList.add(new ShakeSample(((float) newSpeed), x, y, z, timeInterval));
                    LogUtils.i("yao", "speed == speed=" + newSpeed + " x=" + x + " y=" + y + " z=" + z);

                }
            }
        }
    }


    /**
     * Starts true, so shakes count before the first focus event; losing window focus suppresses
     * reports but not sampling.
     */
    private boolean hasFocus = true;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        LogUtils.i("yao", "onWindowFocusChanged hasFocus=" + hasWindowFocus);
        this.hasFocus = hasWindowFocus;
    }

    @Keep
    public void startShakeAnim() {
        // The icon is looked up lazily from the inflated layout and cached. If the layout has no
        // such view, the call does nothing.
        if (shakeImageView == null) {
            shakeImageView = (ShakeImageView) findViewById(R.id.mh_shake_center_icon);
        }
        if (shakeImageView != null) {
            shakeImageView.startShake();
        }
    }

    @Keep
    public void stopShakeAnim() {
        if (shakeImageView == null) {
            shakeImageView = (ShakeImageView) findViewById(R.id.mh_shake_center_icon);
        }
        if (shakeImageView != null) {
            shakeImageView.stopShake();
        }
    }

    @Keep
    public void registerSensorManager() {
        // Unregistering first stops repeated VISIBLE events from stacking duplicate registrations
        // of the same listener.
        unregisterSensorManager();
        if (sensorManager != null && accelerometerSensor == null) {
            // Looked up once and cached. On a device with no accelerometer this stays null and the
            // registration attempt is left to the platform.
            accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensorManager != null) {
            if (isBlockShakeEvent) {
                DebugLog.w("yao", "------block event------------");

            } else {
                try {
                    DebugLog.i("yao", "------registerListener------------");
                    sensorManager.registerListener(shakeSensorEventListener,
                            accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * 释放资源
     */
    @Keep
    public void release() {
        if (shakeImageView != null) {
            shakeImageView.stopShake();
        }
        unregisterSensorManager();
        // Dropping the ad means any later completed shake reaches only the callback, since
        // shakeEnd skips a null ad.
        adData = null;
    }

    @Keep
    public void unregisterSensorManager() {
        try {
            if (sensorManager != null) {
                DebugLog.i("yao", "------unregisterSensorManager------------");
                sensorManager.unregisterListener(shakeSensorEventListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        DebugLog.i("yao", "onDetachedFromWindow");
        super.onDetachedFromWindow();
        unregisterSensorManager();
        // Resetting the remembered visibility lets a reattached view register again even if its
        // visibility value did not change.
        mViewVisible = -1;

    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visibilityChanged(visibility);
    }

    private void visibilityChanged(int visibility) {
        LogUtils.i("yao", "------onVisibilityChanged------------" + visibility);

        //VISIBLE对用户可见；INVISIBLE对用户不可见，但是它依然占用着布局空间；GONE对用户不可见，它也不占用布局空间。
        if (visibility != mViewVisible && visibility == VISIBLE) {
            LogUtils.i("yao", "------onVisibilityChanged------VISIBLE------" + visibility);
            //显示需要注册
            startShakeAnim();
            registerSensorManager();


        } else if (visibility != mViewVisible && visibility == INVISIBLE) {
            LogUtils.i("yao", "------onVisibilityChanged------INVISIBLE------" + visibility);
            //不可见  需要反注册
            stopShakeAnim();
            unregisterSensorManager();
        } else if (visibility != mViewVisible && visibility == GONE) {
            if (isWhenGoneListener) {
                LogUtils.i("yao", "------onVisibilityChanged------no need---unregister---" + visibility);
            } else {
                LogUtils.i("yao", "------onVisibilityChanged------GONE------" + visibility);
                //最终消失  需要反注册
                stopShakeAnim();
                unregisterSensorManager();
            }

        }
        mViewVisible = visibility;
    }


    /**
     * Zero means unset and takes the default; nonzero values below the minimum are raised to it.
     * Examples: speed 0 gives 80, speed 10 gives 15, duration 30 gives 50 ms. A null ShakeInfo
     * applies both defaults and leaves the block flag unchanged.
     */
    private void setShakeParams(ShakeInfo shakeInfo) {
        int speed = 0;
        int duration = 0;

        if (shakeInfo != null) {
            isBlockShakeEvent = shakeInfo.isBlockShakeEvent;
            speed = shakeInfo.shakeSpeed;
            duration = shakeInfo.shakeDurationTime;
            LogUtils.i("yao", "setShakeParams MhShakeInfo " + " shakeSpeed== " + speed +
                    "    shakeDurationTime==" + duration + " isBlockShakeEvent=" + isBlockShakeEvent);

        }


        if (speed == 0) {
            shakeSpeed = SPEED_SHRESHOLD;
            speed = shakeSpeed;
            LogUtils.i("yao", "setShakeParams MhShakeInfo  shakeSpeed== 0    set def==" + shakeSpeed);
        }
        if (duration == 0) {
            shakeDurationTime = SPEED_SHAKE_DURATION_TIME_DEFAULT;
            duration = shakeDurationTime;
            LogUtils.i("yao", "setShakeParams MhShakeInfo  shakeDurationTime== 0    set def==" + shakeDurationTime);
        }


        if (speed < SPEED_SHRESHOLD_MIN) {
            shakeSpeed = SPEED_SHRESHOLD_MIN;
            LogUtils.i("yao", "setShakeParams MhShakeInfo " + " shakeSpeed< " + SPEED_SHRESHOLD_MIN + "    set def==" + shakeSpeed);

        } else {
            shakeSpeed = speed;
            LogUtils.i("yao", "setShakeParams MhShakeInfo " + " use  net " + SPEED_SHRESHOLD_MIN);
        }

        if (duration < SPEED_SHAKE_DURATION_TIME_MIN) {
            //毫秒
            shakeDurationTime = SPEED_SHAKE_DURATION_TIME_MIN;
            LogUtils.i("yao", "setShakeParams  " + duration + "  <== min value" + SPEED_SHAKE_DURATION_TIME_MIN + "    use shakeDurationTime==" + shakeDurationTime);
        } else {
            //毫秒
            shakeDurationTime = duration;
            LogUtils.i("yao", "setShakeParams MhShakeInfo " + " use  net=" + shakeDurationTime);
        }

        // Blocking stops sampling at once rather than waiting for the next visibility change.
        if (isBlockShakeEvent) {
            LogUtils.w("yao", "isBlockShakeEvent shake");
            unregisterSensorManager();
        }
    }

    /**
     * Only records the first sample as the current maximum; timeInterval is not used.
     */
    private void init(float speed, float x, float y, float z, float timeInterval) {
        mShakeMaxSpeed = speed;
        mShakeMaxX = x;
        mShakeMaxY = y;
        mShakeMaxZ = z;
    }

    /**
     * Replaces the stored maximum only with a strictly larger, finite speed, so infinity from a
     * zero interval never becomes the maximum.
     */
    private void updateMaxXyz(float speed, float x, float y, float z, float timeInterval) {
        if (speed > mShakeMaxSpeed && speed < Integer.MAX_VALUE) {
            mShakeMaxSpeed = speed;
            mShakeMaxX = x;
            mShakeMaxY = y;
            mShakeMaxZ = z;
        }
    }

    @Keep
    public void bindAd(NativeAdData ad) {
        this.adData = ad;
        if (ad != null && ad.isShakeInterfaceEffect()) {
            ShakeInfo mhShakeInfo = ad.getShakeInfo();
            setShakeParams(mhShakeInfo);
        } else {
            isBlockShakeEvent = true;

            unregisterSensorManager();

        }

    }


    /**
     * Skips reporting while the ad reports a download in progress. Exceptions from the ad are
     * caught so a failure there cannot break sensor handling.
     */
    private void shakeEnd(float x, float y, float z) {

        try {
            BaseAdData ad = adData;
            if (ad != null) {
                if (!ad.isDownloading()) {
                    adData.onShaked(this, x, y, z);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Keep
    public void setWhenGoneListener(boolean isWhenGoneListener) {
        this.isWhenGoneListener = isWhenGoneListener;
    }

    /**
     * shakeStart fires when a window opens, even if that shake is later rejected; shakeEnd fires
     * only for a shake that passes every check, with the averaged x, y and z.
     */
    public interface ShakeCallBack {
        void shakeStart();

        void shakeEnd(View view, float x, float y, float z);
    }
}
