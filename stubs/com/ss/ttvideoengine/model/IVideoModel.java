// Stand-in for the video engine SDK video model (a type only here).
package com.ss.ttvideoengine.model;

public interface IVideoModel {
}
