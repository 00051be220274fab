package com.ixlefen;

public class BidWinReporter {}
