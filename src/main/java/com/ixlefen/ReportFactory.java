package com.ixlefen;

/**
 * 创建 SearchPresenter2 实例
 */

public final class ReportFactory implements ComponentFactory {

    /**
     * Returns a new SearchPresenter2 on every call; nothing is cached.
     */
    public static SearchPresenter2 createProvider() {
        return new SearchPresenter2();
    }
}
