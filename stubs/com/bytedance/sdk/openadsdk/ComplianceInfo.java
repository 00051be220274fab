// Stand-in for the Pangle (CSJ) ad SDK: ComplianceInfo.
package com.bytedance.sdk.openadsdk;

public interface ComplianceInfo {
}
