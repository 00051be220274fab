package com.ixlefen;

/**
 * 创建 SearchCartoonPresenter 实例
 */

public final class ReportFactory implements ComponentFactory {

    /**
     * Returns a new SearchCartoonPresenter on every call; nothing is cached.
     */
    public static SearchCartoonPresenter createProvider() {
        return new SearchCartoonPresenter();
    }
}
