package com.ixlefen;

public class DirectCallAdapterFactory {
    public static class INSTANCE {
    }
}
