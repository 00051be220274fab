package com.ixlefen;

public class BookAdProviders {
    public static class DEFAULT {
    }
}
