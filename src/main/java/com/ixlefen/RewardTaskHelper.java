/*
 * Lazily created singleton holding the flags of a reward task run from a web page. updateMatched
 * flags whether a URL belongs to the welfare pages, openTask starts the content activity and marks
 * a callback pending, and a later onPageResume turns that into a finished task. isSwitchOn reads
 * an app config value, and checkSwitch copies one switch into a static flag. destroyInstance
 * releases the current instance so the next getInstance builds a fresh one with all instance flags
 * reset.
 */
package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.android.zhuishushenqi.module.task.ks.KsContentAllianceActivity;
import com.sollalix.zhuishushenqi.model.H5RewardTaskEntity;

public class RewardTaskHelper {
    /**
     * volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    public static volatile RewardTaskHelper instance;
    public boolean enabled = false;
    public boolean matched = false;
    public static boolean bxmSwitchOn = false;
    /** A task page opened from the web page, whose result the page still waits for. */
    public boolean callbackPending = false;
    public boolean taskFinished = false;

    public static RewardTaskHelper getInstance() {
        if (instance == null) {
            synchronized (RewardTaskHelper.class) {
                // Checked again under the lock so two threads racing past the first check create
                // only one instance.
                if (instance == null) {
                    instance = new RewardTaskHelper();
                }
            }
        }
        return instance;
    }

    public static void destroyInstance() {
        if (null != instance) {
            instance.releaseResources();
        }
        // The static bxmSwitchOn is not reset here, unlike the instance flags.
        instance = null;
    }

    public static boolean isSwitchOn(String key) {
        String booleanValue = AppConfigUtil.getConfig(GlobalConfig.getInstance().getContext(), key);
        // A missing or empty value counts as on, "1" as on, and any other value such as "0" as
        // off.
        return TextUtils.isEmpty(booleanValue) || TextUtils.equals("1", booleanValue);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isMatched() {
        return matched;
    }

    public boolean updateMatched(String url) {
        // Substring test: false for a null or empty url, true if the welfare base URL appears
        // anywhere in it.
        this.matched = !TextUtils.isEmpty(url) && url.contains(NewUserWelfareManager.getWelfareBaseUrl());

        return matched;
    }
    public void setEnabled(boolean newValue) {
        enabled = newValue;
    }

    public void releaseResources() {

    }

    public void attachWebView(@NonNull Activity hostActivity, @NonNull WebView hostWebView) {
    }

    public void openTask(Activity hostActivity, H5RewardTaskEntity taskEntity) {
        // With a null entity the activity is still started, with empty ids.
        String appId = "";
        String posId = "";
        if (null != taskEntity) {
            appId = taskEntity.getAppId();
            posId = taskEntity.getPosId();
        }
        KsContentAllianceActivity.start(hostActivity, appId, posId);
        callbackPending = true;
        // Cleared so a finished state left from an earlier task is not reported for this one.
        taskFinished = false;
    }

    public void checkSwitch() {
        // Only ever set to true here, so once on it stays on for the process.
        if (isSwitchOn("h5_reward_task_bxm_switch") && !bxmSwitchOn) {
            bxmSwitchOn = true;
        }
    }

    public static void init() {
    }

    public void onPause() {
    }

    /** Back on the web page after an opened task page: the task counts as done. */
    public void onPageResume() {
        // callbackPending is left set; without it, resuming leaves taskFinished as it was.
        if (callbackPending) {
            taskFinished = true;
        }
    }

    public boolean isCallbackPending() {
        return callbackPending;
    }

    public void setCallbackPending(boolean pending) {
        callbackPending = pending;
    }

    public boolean isTaskFinished() {
        return taskFinished;
    }
}
