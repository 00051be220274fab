// Stand-in for the video engine SDK video model preload item: takes a source and a size in bytes.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.source.VideoModelSource;

public class PreloaderVideoModelItem {

    public PreloaderVideoModelItem(VideoModelSource source, long size) {
    }
}
