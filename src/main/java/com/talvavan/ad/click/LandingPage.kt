/*
 * Lists activity class names identifying ad landing pages, each with an enabled flag that defaults
 * to true. KWAI is the only entry passing false.
 */
package com.talvavan.ad.click

enum class LandingPage(val pageIdentifier: String, val enabled: Boolean = true) {
    GDT("com.qq.eADActivity"), GDT_PORT("com.qq.ePortraitADActivity"), CSJ("com.bytedanceopenadsdk.stub.activity.Stub_Standard_Activity"), BAIDU(
        "com.baidu.mobadsapi.AppActivity"
    ),
    KWAI("com.kwadapi.proxy.app.AdWebViewActivity", false),
    TOPON("com.anythink.core.basead.ui.web.WebLandPageActivity")
}
