package com.ixlefen;

public class SmallPoolParamsFactory {}
