// Stand-in for the video engine SDK download task (a type only here).
package com.ss.ttvideoengine.download;

public class DownloadTask {
}
