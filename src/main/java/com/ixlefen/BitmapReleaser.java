package com.ixlefen;

public class BitmapReleaser {}
