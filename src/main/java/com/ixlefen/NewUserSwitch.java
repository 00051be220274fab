/*
 * Keeps a lazily created single instance that caches the new-user flag from ConfigManager under
 * key_new_user_switch. A value of -1 means not read yet, 1 means new user and 0 means not;
 * setNewUser updates the cached value and the stored value together.
 */
package com.ixlefen;

public class NewUserSwitch {
    public int newUserFlag = -1;
    public static NewUserSwitch instance;

    public static NewUserSwitch getInstance() {
        if (instance == null) {
            synchronized (SessionInfo.class) {
                if (instance == null) {
                    instance = new NewUserSwitch();
                }
            }
        }

        return instance;
    }

    public boolean isNewUser() {
        // The stored value is read only once, defaulting to 0. Any value other than 1 counts as
        // not a new user.
        if (newUserFlag == -1) {
            newUserFlag = ConfigManager.getInstance().getInt("key_new_user_switch",0);
        }

        return newUserFlag == 1;
    }

    public void setNewUser(boolean isNewUser) {
        if (isNewUser) {
            newUserFlag = 1;
            ConfigManager.getInstance().putInt("key_new_user_switch", 1);
        } else {
            newUserFlag = 0;
            ConfigManager.getInstance().putInt("key_new_user_switch", 0);
        }
    }
}
