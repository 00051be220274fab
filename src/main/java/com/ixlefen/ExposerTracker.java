package com.ixlefen;

public class ExposerTracker {}
