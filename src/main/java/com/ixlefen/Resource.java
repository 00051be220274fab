package com.ixlefen;

/** A loaded image resource (bitmap, drawable, file...) of the image pipeline, with its size in bytes. */
public interface Resource<T> {

    T get();

    int getSize();

    /** Frees what the resource holds (e.g. returns a bitmap to its pool); it is not used after. */
    void recycle();
}
