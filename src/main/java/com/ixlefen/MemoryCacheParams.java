package com.ixlefen;

public class MemoryCacheParams {}
