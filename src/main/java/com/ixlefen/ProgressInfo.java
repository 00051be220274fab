package com.ixlefen;

public class ProgressInfo {}
