package com.ixlefen;

public interface AztecCode {}
