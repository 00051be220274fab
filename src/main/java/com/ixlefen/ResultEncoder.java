package com.ixlefen;

/** Writes a decoded resource of T to the disk cache. */
public interface ResultEncoder<T> extends ResultDataSource<T> {
}
