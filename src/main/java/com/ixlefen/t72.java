package com.ixlefen;

/** The pull-to-refresh layout as its headers and refresh listeners see it. */
public interface t72 {
}
