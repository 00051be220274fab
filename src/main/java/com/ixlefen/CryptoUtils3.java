package com.ixlefen;

public class CryptoUtils3 {}
