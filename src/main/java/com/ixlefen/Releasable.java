/*
 * Contract for an object that frees a given resource of type V.
 */
package com.ixlefen;

/**
 * 可释放资源的接口
 */
public interface Releasable<V> {
    void release(V releasable);
}
