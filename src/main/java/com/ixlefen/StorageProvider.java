package com.ixlefen;

public interface StorageProvider {}
