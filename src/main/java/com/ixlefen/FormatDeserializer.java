package com.ixlefen;

public interface FormatDeserializer {}
