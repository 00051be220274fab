/*
 * Contract exposing a video-task switch, a task API, a reward config update, an account refresh
 * and a completion report that takes an int.
 */
package com.ixlefen;

import com.android.zhuishushenqi.module.task.fls.FlsTaskApi;
import com.sollalix.zhuishushenqi.model.virtualcoin.FlsVideoRewardConfig;

public interface FlsRewardCallback {
    boolean isVideoTaskEnabled();

    FlsTaskApi getTaskApi();

    void updateVideoTask(FlsVideoRewardConfig flsVideoRewardConfig);

    void refreshAccount();

    void onTaskCompleted(int i);
}
