package com.ixlefen;

public class TrimRegistryFactory {}
