/*
 * Tracks an ad-free listening period as an expiry timestamp in app preferences, alongside a
 * first-listen flag. Static methods read, format and extend that timestamp. The singleton runs one
 * countdown to the expiry, and when it finishes it turns off looping on the supplied listener.
 * Starting a countdown cancels any previous one, and release cancels it and drops the instance.
 */
package com.ixlefen;

import android.os.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <p>描述：听书免广告定时器.</p>
 *
 */
public class VoiceFreeTimer {
    public static volatile VoiceFreeTimer instance;

    public CountDownTimer timer;

    /**
     * 是否首次听
     */
    public static boolean isFirstListen() {
        return AppPrefs.getInstance().getBoolean("bool_user_is_first_listen_book", true);
    }

    /**
     * 记录下首次收听
     */
    public static void setFirstListen(boolean first) {
        AppPrefs.getInstance().putBoolean("bool_user_is_first_listen_book", first);
    }

    /**
     * 使用免广告有效期
     */
    public static boolean isFreeTimeActive() {
        // A stored 0 means no period has been granted, so this returns false until minutes are
        // added.
        return AppPrefs.getInstance().getLong("long_user_voice_free_timestamp", 0L) > System.currentTimeMillis();
    }

    /**
     * 获取剩余的免广告毫秒数
     */
    public static long getRemainingMillis() {
        // Clamped at zero, so an expired period reads as no time left rather than a negative
        // value.
        return Math.max(AppPrefs.getInstance().getLong("long_user_voice_free_timestamp", 0L) - System.currentTimeMillis(), 0);
    }

    public static String formatExpireTime() {
        long expire = AppPrefs.getInstance().getLong("long_user_voice_free_timestamp", 0L);
        // Without a stored expiry, an empty string is returned instead of the epoch date.
        if (expire > 0) {

            try {
                SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
                return sd.format(new Date(expire));
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * 增加免广告分钟数
     */
    public static void addFreeMinutes(long minutes) {
        long milles;
        milles = minutes * 60 * 1000;
        //继承
        long unFinishedMillis = getRemainingMillis();
        // Unused time carries over. With 5 minutes left, adding 10 sets the expiry 15 minutes from
        // now, while an expired period starts fresh from now.
        if (unFinishedMillis > 0) {
            milles = unFinishedMillis + milles;
        }
        AppPrefs.getInstance().putLong("long_user_voice_free_timestamp", System.currentTimeMillis() + milles);
    }

    public static VoiceFreeTimer getInstance() {
        // Double-checked locking: the volatile field makes the published instance visible to other
        // threads.
        if (instance == null) {
            synchronized (VoiceFreeTimer.class) {
                if (instance == null) {
                    instance = new VoiceFreeTimer();
                }
            }
        }
        return instance;
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // Cleared even when already null, so later calls see no running timer.
        timer = null;
    }

    public void startCountDownIfNeeded(FreeTimeListener listener) {
        long unFinishedMillis = getRemainingMillis();
        Logger2.info("RewardNews", "countDown unFinishedMillis:" + unFinishedMillis);
        // With nothing left to count down to, any running timer is stopped.
        if(unFinishedMillis > 0) {
            startCountDown(unFinishedMillis, listener);
        } else {
            cancelTimer();
        }
    }

    public void startCountDown(long millisInFuture, final FreeTimeListener listener) {
        Logger2.info("RewardNews", "startCountDown millis:" + millisInFuture + ", startTime:" + System.currentTimeMillis());
        cancelTimer();
        // Ticks once a minute and does no work on a tick; only onFinish acts.
        timer = new CountDownTimer(millisInFuture, 60 * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Logger2.info("RewardNews", "startCountDown finishTime:" + System.currentTimeMillis());
                if (listener != null) {
                    listener.setLooping(false);
                }
            }

        };

        timer.start();
    }

    /**
     * Cancels the timer and drops the singleton, so the next getInstance call creates a fresh one.
     */
    public static void release() {
        if (instance != null) {
            instance.cancelTimer();
        }
        instance = null;
    }

}
