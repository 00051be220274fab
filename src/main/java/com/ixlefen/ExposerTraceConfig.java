package com.ixlefen;

public class ExposerTraceConfig {}
