package com.ixlefen;

public class HttpsUtils {
    public static class SslParams {
    }
}
