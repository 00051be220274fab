/*
 * Enumerates three status values, FREE, LOCK and UNLOCK, with no fields or behavior of their own.
 */
package com.sollalix.zhuishushenqi.shortvideo.data;

public enum VideoStatus {
    FREE,
    LOCK,
    UNLOCK
}
