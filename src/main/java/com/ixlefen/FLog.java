package com.ixlefen;

public class FLog {
    public static class B {
    }
}
