package com.ixlefen

/** The models stored on this device, by model name. */
class LocalModelCache(val models: Map<String, LocalModelInfo>?)
