/*
 * Codes 1 and 2 give new and old user; 0, negative values and every other code fall to UNDEFINED.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.ui.recharge.sub.UserStatus;

/**
 * 将整数状态码映射为 UserStatus。
 */
public final class UserStatusMapper {
    public static final UserStatus toUserStatus(int code) {
        switch (code) {
            case 0:
                return UserStatus.UNDEFINED;
            case 1:
                return UserStatus.NEW_USER;
            case 2:
                return UserStatus.OLD_USER;
            default:
                return UserStatus.UNDEFINED;
        }
    }
}
