package com.ixlefen;

public class AdLayoutBase {}
