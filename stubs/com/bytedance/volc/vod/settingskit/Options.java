// Stand-in for the video settings kit option set: the remote values source.
package com.bytedance.volc.vod.settingskit;

public interface Options {

    interface RemoteValues {
        Object getValue(Option option);
    }
}
