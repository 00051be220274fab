package com.ixlefen;

/**
 * Combines DataEmitter and FrameWriter and adds no members of its own.
 */
public interface ChapterSyncEvent extends DataEmitter, FrameWriter {
}
