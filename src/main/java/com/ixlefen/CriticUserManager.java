/*
 * Gives one lazily created, shared API wrapper over CriticUserApis, whose requests are sent to
 * that interface's HOST constant.
 */
package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.community.CriticUserApis;

public class CriticUserManager extends BaseHttpApi<CriticUserApis> {

    public static CriticUserManager instance;

    public static CriticUserManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check keeps two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (CriticUserManager.class) {
                if (instance == null) {
                    instance = new CriticUserManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return CriticUserApis.HOST;
    }
}
