package com.ixlefen;

public class StringFileDescriptorLoader {
    public static class Factory {
    }
}
