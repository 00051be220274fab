package com.galtedor.okdownload.core.cause;

/**
 * Why a download task ended.
 */
public enum EndCause {
    COMPLETED,
    ERROR,
    CANCELED,
    FILE_BUSY,
    SAME_TASK_BUSY,
    PRE_ALLOCATE_FAILED
}
