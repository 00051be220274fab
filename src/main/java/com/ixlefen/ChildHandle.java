package com.ixlefen;

/**
 * The tie between a parent job and a child it attached.
 */
public interface ChildHandle extends DisposableHandle {
}
