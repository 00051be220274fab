// Stand-in for the video engine SDK direct URL source.
package com.ss.ttvideoengine.source;

public class DirectUrlSource {

    public static class UrlItem {
    }
}
