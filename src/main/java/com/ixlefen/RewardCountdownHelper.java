package com.ixlefen;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The countdown before a page's reward video is offered, and the note of the gold it brought. */
public final class RewardCountdownHelper {

    private RewardCountdownHelper() {
    }

    /**
     * A task that counts duration ticks down on the handler (one tick every delay milliseconds, or
     * every second without a delay), telling onTick the ticks left, and runs onFinish at zero. Null
     * outside the offer's time window (startTime to endTime, in milliseconds; an end of 0 is open).
     */
    public static Runnable createCountdownTask(final int duration, long startTime, long endTime, final Handler handler,
                                               int delay, String pageId, final Function0<Unit> onFinish,
                                               final Function1<Integer, Unit> onTick) {
        long now = System.currentTimeMillis();
        if (now < startTime || (endTime > 0 && now > endTime)) {
            return null;
        }
        final long interval = delay > 0 ? delay : 1000L;
        return new Runnable() {
            int left = duration;

            @Override
            public void run() {
                if (onTick != null) {
                    onTick.invoke(left);
                }
                if (left <= 0) {
                    if (onFinish != null) {
                        onFinish.invoke();
                    }
                    return;
                }
                left--;
                handler.postDelayed(this, interval);
            }
        };
    }

    public static void showRewardGold(String gold) {
        ToastUtil.show("获得" + gold + "金币");
    }
}
