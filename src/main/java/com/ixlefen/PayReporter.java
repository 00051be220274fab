package com.ixlefen;

public class PayReporter {}
