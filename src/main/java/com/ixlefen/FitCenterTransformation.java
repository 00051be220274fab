package com.ixlefen;

public class FitCenterTransformation {}
