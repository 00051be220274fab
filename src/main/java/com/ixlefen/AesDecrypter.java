package com.ixlefen;

public interface AesDecrypter {}
