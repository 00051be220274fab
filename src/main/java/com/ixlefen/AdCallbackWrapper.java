package com.ixlefen;

public class AdCallbackWrapper {}
