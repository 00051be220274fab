package com.ixlefen;

public class FlagResult {}
