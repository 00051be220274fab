package com.ixlefen;

public class AdConfigCenter {}
