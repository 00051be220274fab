package com.galtedor.adsdk.ext.comm;

import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.status.SDKStatus;
import com.ixlefen.TanxSdk;

import java.util.HashMap;

/**
 * Collects the version strings of the ad SDKs that pass their SystemUtil presence check into a map
 * keyed "gdt", "jd", "ks" and "tanx". Each lookup has its own try block, so a failure for one SDK
 * drops only that key. The map can come back empty but is never null.
 */
public class MhExtAdUtil {

    public static HashMap<String, String> getExtVersion() {
        HashMap<String, String> result = new HashMap();

        try {
            if (SystemUtil.isGdtAAROk()) {
                result.put("gdt", SDKStatus.getSDKVersion());
            }
        } catch (Exception e) {
        }

        try {
            if (SystemUtil.isJdAAROk()) {
                result.put("jd", JADYunSdk.getSDKVersion());
            }
        } catch (Exception e) {
        }

        try {
            if (SystemUtil.isKsAAROk()) {
                result.put("ks", KsAdSDK.getSDKVersion());
            }
        } catch (Exception e) {
        }

        try {
            if (SystemUtil.isTnxAAROk()) {
                result.put("tanx", TanxSdk.getInstance().getSDKVersion());
            }
        } catch (Exception e) {
        }

        return result;
    }
}
