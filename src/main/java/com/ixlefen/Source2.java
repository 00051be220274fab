package com.ixlefen;

public class Source2 {
    public static class Entry {
    }
}
