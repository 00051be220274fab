package com.ixlefen;

public interface Decrypter {}
