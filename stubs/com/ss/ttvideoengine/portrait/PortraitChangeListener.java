// Stand-in for the video engine SDK portrait change listener (a type only here).
package com.ss.ttvideoengine.portrait;

public interface PortraitChangeListener {
}
