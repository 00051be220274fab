package com.ixlefen;

public class ExposerThreadRegistry {}
