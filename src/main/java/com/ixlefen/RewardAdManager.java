package com.ixlefen;

/**
 * The ad-free time a user earns by watching a reward ad or finishing an ad task: kept as the moment it ends, so
 * that it survives a restart.
 */
public class RewardAdManager {

    private static final String KEY_AD_FREE_END = "reward_ad_free_end_time";

    private static final String KEY_REWARD_TIME = "reward_video_request_time";
    /** A reward video may be asked for again one minute after the last request. */
    private static final long REWARD_COOLDOWN_MS = 60_000L;

    private static long adFreeEnd = -1;

    /** A reward video the reader is waiting on, and the message to show once it has played. */
    public static boolean rewardPending;
    public static String pendingMessage;

    public static void setRewardPending(boolean pending) {
        rewardPending = pending;
    }

    public static boolean isRewardPending() {
        return rewardPending;
    }

    public static void saveRewardTime(long time) {
        ConfigManager.getInstance().putLong(KEY_REWARD_TIME, time);
    }

    public static boolean isRewardInCooldown() {
        long elapsed = System.currentTimeMillis() - ConfigManager.getInstance().getLong(KEY_REWARD_TIME, 0L);
        return elapsed >= 0 && elapsed < REWARD_COOLDOWN_MS;
    }

    /** Set once a reward video has been watched to the end. */
    /** Reward videos still allowed; no cap is configured, so it drops only when a caller sets it. */
    public static int remainingRewards = Integer.MAX_VALUE;

    /** A reward video can't be offered again while the last one's cooldown runs. */
    public static boolean isRewardLocked() {
        return isRewardInCooldown();
    }

    public static boolean rewardCompleted;

    public static void setRewardCompleted(boolean completed) {
        rewardCompleted = completed;
    }

    /** Adds the given seconds of ad-free time, counted from its current end or from now, whichever is later. */
    public static synchronized void addAdFreeTime(long seconds) {
        long now = System.currentTimeMillis();
        long end = Math.max(adFreeEnd(), now) + seconds * 1000L;
        ConfigManager.getInstance().putLong(KEY_AD_FREE_END, end);
        adFreeEnd = end;
    }

    public static void saveAdFreeSeconds(int seconds) {
        addAdFreeTime(seconds);
    }

    /** Reads the ad-free end again from the saved config, so that a change made elsewhere takes effect at once. */
    public static synchronized void refreshAdFreeState() {
        adFreeEnd = ConfigManager.getInstance().getLong(KEY_AD_FREE_END, 0L);
    }

    public static void notifyAdFreeChanged() {
        refreshAdFreeState();
    }

    public static boolean isInAdFreePeriod() {
        return adFreeEnd() > System.currentTimeMillis();
    }

    private static synchronized long adFreeEnd() {
        if (adFreeEnd < 0) {
            refreshAdFreeState();
        }
        return adFreeEnd;
    }
}
