package com.ixlefen;

public class HttpConnection2 {
    public static class ConnectionKey {
    }
}
