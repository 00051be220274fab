/*
 * Supplies AccountInfoHelper objects: create always returns one shared factory, while each get
 * call builds a fresh helper that is separate from the getInstance singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class AccountInfoHelper_Factory implements Supplier {
    private static final AccountInfoHelper_Factory INSTANCE = new AccountInfoHelper_Factory();

    public static AccountInfoHelper_Factory create() {
        return INSTANCE;
    }

    @Override
    public AccountInfoHelper get() {
        return new AccountInfoHelper();
    }
}
