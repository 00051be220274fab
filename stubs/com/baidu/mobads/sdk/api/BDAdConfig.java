// Stand-in for the Baidu Mobads ad SDK: BDAdConfig.
package com.baidu.mobads.sdk.api;

public class BDAdConfig {
}
