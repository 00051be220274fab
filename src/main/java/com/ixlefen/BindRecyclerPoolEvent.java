package com.ixlefen;

/** The book city's shared view pool is ready: loaded native pages bind their lists to it. */
public class BindRecyclerPoolEvent {
}
