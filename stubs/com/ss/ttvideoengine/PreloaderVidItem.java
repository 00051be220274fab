// Stand-in for the video engine SDK video-id preload item: takes a source and a size in bytes.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.source.VidPlayAuthTokenSource;

public class PreloaderVidItem {

    public PreloaderVidItem(VidPlayAuthTokenSource source, long size) {
    }
}
