package com.ixlefen;

public class ContentDecryptor {}
