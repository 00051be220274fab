package com.ixlefen;

public class ActivityHolder {}
