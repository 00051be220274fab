package com.ixlefen;

public class JsonParser2 {
    public static class ResolveTask {
    }
}
