/*
 * Enumerates two type values, AUTO and MANUAL, with no fields or methods.
 */
package com.sollalix.zhuishushenqi.shortvideo.reward;

public enum RewardVideoType {
    AUTO,
    MANUAL
}
