// Stand-in for the video engine SDK media source (a type only here).
package com.ss.ttvideoengine.source;

public interface Source {
}
