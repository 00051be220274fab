package com.ad.splash.manager;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

/**
 * 命名检查器
 * 方法体由加固运行时按编号执行
 */
public final class NameChecker {

    public final boolean matches(String name) {
        // The name is passed untouched. No null or empty check happens in this class.
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12796, this, name);
    }
}
