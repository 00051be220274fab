/*
 * Supplies no remote option values. Each lookup passes the option to a VideoSettings hook and then
 * returns null, so callers get nothing remote.
 */
package com.ixlefen;

import com.bytedance.volc.vod.scenekit.VideoSettings;
import com.bytedance.volc.vod.settingskit.Option;
import com.bytedance.volc.vod.settingskit.Options;

public final class EmptyRemoteValues implements Options.RemoteValues {

    public static final EmptyRemoteValues INSTANCE = new EmptyRemoteValues();

    @Override
    public final Object getValue(Option option) {
        VideoSettings._lambda$init$0(option);
        return null;
    }
}
