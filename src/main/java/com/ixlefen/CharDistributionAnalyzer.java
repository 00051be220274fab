package com.ixlefen;

public class CharDistributionAnalyzer {}
