// Stand-in for the JD ad SDK's DynamicRenderView: only its render callback type is used.
package com.jd.ad.sdk.bl.dynamicrender;

public class DynamicRenderView {
    private DynamicRenderView() {
    }

    public interface IDynamicRenderCallback {
    }
}
