/*
 * Wraps an effect configuration object so it can be passed wherever a Tag is expected.
 */
package com.ixlefen

import bytedance.speech.main.f3

class EffectConfigWrapper(val effectConfig: f3) : Tag
