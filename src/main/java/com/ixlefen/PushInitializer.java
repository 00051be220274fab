package com.ixlefen;

public class PushInitializer {}
