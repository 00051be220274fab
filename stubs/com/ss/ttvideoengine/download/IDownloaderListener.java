// Stand-in for the video engine SDK download listener (a type only here).
package com.ss.ttvideoengine.download;

public interface IDownloaderListener {
}
