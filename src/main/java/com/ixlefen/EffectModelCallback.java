/*
 * Callback contract for loading an effect and its algorithm models: readiness, progress and
 * failure per model, failure of the effect itself, and the outcome of a download with its size and
 * message.
 */
package com.ixlefen;

import com.ss.ugc.effectplatform.model.Effect;
import com.ss.ugc.effectplatform.model.algorithm.ModelInfo;

public interface EffectModelCallback {
    public void onModelReady(Effect effect, ModelInfo modelInfo);
    public void onEffectFailed(Effect effect, Exception exception);
    public void onModelProgress(Effect effect, ModelInfo modelInfo, long progress);
    public void onModelFailed(Effect effect, ModelInfo modelInfo, Exception exception);
    public void onDownloadResult(boolean success, String downloadInfo, long size, String message);
}
