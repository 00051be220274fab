/*
 * Modes a chapter is opened in, kept in TxtChapter.openMode.
 */
package com.peltario.txtreader.lib.reader;

public enum  OpenMode {
    NORMAL,
    NEXT,
    PREV
}
