package com.ixlefen;

/**
 * 只是做为标记类，没有任何接口方法。
 */
public interface PlayableItem {
}
