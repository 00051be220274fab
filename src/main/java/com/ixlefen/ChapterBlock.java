package com.ixlefen;

import com.peltario.txtreader.lib.model.TxtChapter;

import java.util.List;

/**
 * A piece of a local txt file that is read and split into chapters at once: its bytes in the
 * file, their charset, its text's offset and length in the book's text, and its chapters.
 */
public class ChapterBlock {
    public int byteStart;
    public int byteLength;
    public String charset;
    public long stringOffset;
    public long stringLength;
    public List<TxtChapter> chapters;
}
