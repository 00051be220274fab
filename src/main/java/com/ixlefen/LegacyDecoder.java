package com.ixlefen;

public class LegacyDecoder {}
