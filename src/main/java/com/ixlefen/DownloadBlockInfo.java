package com.ixlefen;

/** What is known of a download: its total length and its blocks (byte ranges). */
public interface DownloadBlockInfo {
    long getTotalLength();

    int getBlockCount();

    ByteRange getBlock(int index);
}
