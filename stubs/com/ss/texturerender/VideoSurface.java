// Stand-in for the video engine render surface (a type only here).
package com.ss.texturerender;

public class VideoSurface {
}
