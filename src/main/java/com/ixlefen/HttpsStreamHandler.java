package com.ixlefen;

public class HttpsStreamHandler {}
