// Stand-in for the video engine SDK downloader (a type only here).
package com.ss.ttvideoengine.download;

public class Downloader {
}
