/*
 * Serializable holder for a voice tone entry: an int tone number, a key, a name and a long file
 * size. It has only getters, so its fields are filled by code that writes fields directly, such as
 * deserialization.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class ChapterVoiceTone implements Serializable {
    private long fileSize;
    private String key;
    private String name;
    private int voicetone;

    public long getFileSize() {
        return this.fileSize;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    public int getVoicetone() {
        return this.voicetone;
    }
}
