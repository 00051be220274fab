package com.ixlefen;

public class CacheKey2 {
    public static class FormatMatcher {
    }

    public static class UNKNOWN {
    }
}
