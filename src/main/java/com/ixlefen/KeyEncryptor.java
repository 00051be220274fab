package com.ixlefen;

public class KeyEncryptor {}
