// Stand-in for the Pangle (CSJ) ad SDK: CSJAdError.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
}
