package com.ixlefen;

public interface ExtrasProvider {}
