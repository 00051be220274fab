package com.ixlefen;

public interface ProvidedInstance {}
