package com.ixlefen;

/**
 * 初始化接口
 */

public interface Initializable {
    /**
     * 初始化
     */
    void init();
}
