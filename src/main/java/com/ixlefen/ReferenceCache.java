package com.ixlefen;

public class ReferenceCache<T, U> {
    public static class EntryListener {
    }
}
