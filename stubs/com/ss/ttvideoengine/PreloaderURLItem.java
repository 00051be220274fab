// Stand-in for the video engine SDK URL preload item: takes a source and a size in bytes.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.source.DirectUrlSource;

public class PreloaderURLItem {

    public PreloaderURLItem(DirectUrlSource source, long size) {
    }
}
