package com.ixlefen;

public class SslConfig {
    public static class SslHostnameVerifier {
    }
}
