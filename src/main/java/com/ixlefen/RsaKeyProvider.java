package com.ixlefen;

public class RsaKeyProvider {}
