package com.ixlefen;

public class AdTracker {}
