package com.ixlefen;

import com.sollalix.zhuishushenqi.model.RedPackageActiveModel;

/**
 * The last red-package activity answer of this run.
 */
public class RedPackageCache {
    private static final RedPackageCache INSTANCE = new RedPackageCache();
    private RedPackageActiveModel activeModel;

    public static RedPackageCache getInstance() {
        return INSTANCE;
    }

    public void save(RedPackageActiveModel model) {
        activeModel = model;
    }

    public RedPackageActiveModel get() {
        return activeModel;
    }

    public RedPackageActiveModel getActiveModel() {
        return activeModel;
    }
}
