package com.peltario.txtreader.lib.Exception;

/** Why the reader could not open or show a book. */
public enum ErrorCode {
    FILE_NOT_EXIST,
    BOOK_LOAD_FAIL,
    CRASH_ERROR
}
