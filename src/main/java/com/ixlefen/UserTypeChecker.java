package com.ixlefen;

/** Which kind of user is signed in. */
public final class UserTypeChecker {

    /** True for a member (VIP) user. */
    public static boolean isMemberType() {
        return AccountManager.isVipUser();
    }
}
