// Stand-in for the Baidu Mobads ad SDK: AdSettings.
package com.baidu.mobads.sdk.api;

public class AdSettings {
}
