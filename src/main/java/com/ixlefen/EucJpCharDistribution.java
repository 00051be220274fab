package com.ixlefen;

public class EucJpCharDistribution {}
