package com.ixlefen;

public class BoundsChecks {}
