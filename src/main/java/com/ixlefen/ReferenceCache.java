package com.ixlefen;

public class ReferenceCache<T, U> {
    public interface EntryListener {
    }
}
