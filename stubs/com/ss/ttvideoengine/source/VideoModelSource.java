// Stand-in for the video engine SDK video model source (a type only here).
package com.ss.ttvideoengine.source;

public class VideoModelSource {
}
