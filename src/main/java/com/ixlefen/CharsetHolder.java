package com.ixlefen;

public class CharsetHolder {
    public static class DEFAULT {
    }
}
