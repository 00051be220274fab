// Stand-in for the video engine SDK preload task factory (a type only here).
package com.ss.ttvideoengine.strategy.preload;

public class PreloadTaskFactory {
}
