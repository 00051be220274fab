package com.ixlefen;

public class CoroutineIdElement {
    public static class KEY {
    }
}
