// Stand-in for the video engine SDK engine: plays nothing here (a type only).
package com.ss.ttvideoengine;

public class TTVideoEngine {
}
