package com.ixlefen;

public class Base64Codec {}
