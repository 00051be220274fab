package com.galtedor.okdownload.i.e;

/**
 * Why a download task ended (the end cause).
 */
public enum a_2 {
    COMPLETED,
    ERROR,
    CANCELED,
    FILE_BUSY,
    SAME_TASK_BUSY,
    PRE_ALLOCATE_FAILED
}
