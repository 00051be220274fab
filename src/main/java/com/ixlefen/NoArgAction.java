package com.ixlefen;

/**
 * 无参数无返回值的操作接口
 */
public interface NoArgAction  {

    /**
     * 执行操作
     */
    void execute();
}
