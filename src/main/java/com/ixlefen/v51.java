package com.ixlefen;

/** A config of four values, read by RequestFactory; the tree shows nothing of their kinds. */
public interface v51 {
    Object l();

    Object c();

    Object b();

    Object d();
}
