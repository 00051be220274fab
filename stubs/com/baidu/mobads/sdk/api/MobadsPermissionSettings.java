// Stand-in for the Baidu Mobads ad SDK: MobadsPermissionSettings.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
}
