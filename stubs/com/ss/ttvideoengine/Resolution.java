// Stand-in for the video engine SDK resolution value (a type only here).
package com.ss.ttvideoengine;

public class Resolution {
}
