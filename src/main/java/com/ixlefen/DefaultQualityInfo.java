package com.ixlefen;

public class DefaultQualityInfo {
    public static class FULL_QUALITY {
    }
}
