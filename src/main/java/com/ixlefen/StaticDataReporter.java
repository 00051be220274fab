package com.ixlefen;

public class StaticDataReporter {}
