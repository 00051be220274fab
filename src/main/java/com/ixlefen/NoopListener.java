package com.ixlefen;

public class NoopListener {}
