package com.zalroro.ad.yzz.download;

/**
 * A downloaded file entry, and the listener of the scenes (activities) a download is shown in.
 */
public class FileEntry {

    public interface SceneListener {
    }
}
