// Stand-in for the Baidu Mobads ad SDK: NativeResponse.
package com.baidu.mobads.sdk.api;

public interface NativeResponse {
}
