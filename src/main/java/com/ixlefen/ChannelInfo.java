package com.ixlefen;

/**
 * The sensors user and channel properties under the name the pay and login code use (Java callers
 * only; Kotlin calls SensorsAnalysisManager).
 */
public class ChannelInfo extends SensorsAnalysisManager {
}
