/*
 * Maps each user status to a fixed int code: undefined 0, new user 1, old user 2.
 */
package com.sollalix.zhuishushenqi.ui.recharge.sub;

public enum UserStatus {
    /** 未定义  */
    UNDEFINED(0),
    /** 新用户 */
    NEW_USER(1),
    /** 旧用户*/
    OLD_USER(2);

    private final int value;

    UserStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
