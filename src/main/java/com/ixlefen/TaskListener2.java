package com.ixlefen;

/** A task kept in the TaskRegistry under its id, with the type of its result. */
public interface TaskListener2<T> {
}
