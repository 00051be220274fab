package com.ixlefen;

public class MediaListener {
    public static class MediaParams {
    }
}
