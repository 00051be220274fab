package com.ixlefen;

/** Provides a new UserHelper on every call. */
public final class UserManagerProvider implements InstanceProvider<UserHelper> {
    private static final UserManagerProvider INSTANCE = new UserManagerProvider();

    public static UserManagerProvider instance() {
        return INSTANCE;
    }

    @Override
    public UserHelper get() {
        return new UserHelper();
    }
}
