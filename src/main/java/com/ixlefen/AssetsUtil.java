package com.ixlefen;

public class AssetsUtil {}
