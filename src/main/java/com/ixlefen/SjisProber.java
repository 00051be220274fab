package com.ixlefen;

public class SjisProber {}
