package com.ixlefen;

public class UriFileDescriptorLoader {
    public static class Factory {
    }
}
