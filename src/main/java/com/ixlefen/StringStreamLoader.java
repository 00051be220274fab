package com.ixlefen;

public class StringStreamLoader {
    public static class Factory {
    }
}
