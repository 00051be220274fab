// Stand-in for the video engine SDK video-id source (a type only here).
package com.ss.ttvideoengine.source;

public class VidPlayAuthTokenSource {
}
