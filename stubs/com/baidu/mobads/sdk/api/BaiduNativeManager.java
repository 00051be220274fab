// Stand-in for the Baidu Mobads ad SDK: BaiduNativeManager.
package com.baidu.mobads.sdk.api;

public class BaiduNativeManager {
}
