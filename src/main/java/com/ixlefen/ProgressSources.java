package com.ixlefen;

public class ProgressSources {
    public static class DEFAULT {
    }
}
