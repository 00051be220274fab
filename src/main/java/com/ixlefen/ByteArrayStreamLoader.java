package com.ixlefen;

public class ByteArrayStreamLoader {
    public static class Factory {
    }
}
