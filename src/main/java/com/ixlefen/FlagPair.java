/*
 * Holds two public boolean flags that can be read directly or through getters.
 */
package com.ixlefen;

/**
 * 保存两个布尔标志。
 */
public class FlagPair {
    public boolean first;
    public boolean second;

    // 构造方法，用于创建FlagPair对象并初始化first和second属性。
    public FlagPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    public boolean getSecond() {
        return second;
    }

    public boolean getFirst() {
        return first;
    }

}
