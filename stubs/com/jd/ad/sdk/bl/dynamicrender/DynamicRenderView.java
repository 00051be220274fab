// Stand-in for the JD ad SDK: DynamicRenderView.
package com.jd.ad.sdk.bl.dynamicrender;

public class DynamicRenderView {
}
