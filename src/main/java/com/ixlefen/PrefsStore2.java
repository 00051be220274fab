package com.ixlefen;

public class PrefsStore2 {}
