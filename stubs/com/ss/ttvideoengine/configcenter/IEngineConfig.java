// Stand-in for the video engine SDK config store (a type only here).
package com.ss.ttvideoengine.configcenter;

public interface IEngineConfig {
}
