package com.ixlefen;

public class Downsampler {}
