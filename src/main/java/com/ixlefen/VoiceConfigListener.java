/*
 * Callback interface that receives a list of voice configurations in one call.
 */
package com.ixlefen;

import com.android.zhuishushenqi.module.audio.model.VoiceConfig;

import java.util.List;

public interface VoiceConfigListener {
	public void onVoiceConfigs(List<VoiceConfig> voiceConfigs);
}
