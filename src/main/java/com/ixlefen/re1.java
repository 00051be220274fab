package com.ixlefen;

/** Makes a w51 from a v51 config. */
public interface re1 {
    w51 create(v51 config);
}
