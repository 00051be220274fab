package com.talvavan.rewardnews.sdk.ad.click

/**
 * Maps each entry to the activity class name of an ad landing page; every entry is enabled by
 * default.
 */
enum class LandingPage(val pageId: String, val enabled: Boolean = true) {
    LP_GDT("com.qq.eADActivity"),
    LP_GDT2("com.qq.ePortraitADActivity"),
    LP_CSJ("com.bytedanceopenadsdk.stub.activity.Stub_Standard_Activity"),
    LP_BAIDU("com.baidu.mobadsapi.AppActivity"),
    LP_TOPON("com.anythink.core.basead.ui.web.WebLandPageActivity");
}
