// Stand-in for the video scene kit short video listener that the app implements (episode list, collect, retry, tracking).
package com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.listener;

import java.util.Map;

public interface ShortVideoListener {

    void openSelect();

    void collect(boolean collect);

    void retryLoadChapter();

    void buriedPoint(String event, Map params);
}
