package com.ixlefen;

public interface DecodeSettings {}
