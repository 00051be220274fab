package com.ixlefen;

public class RsaCipher {}
