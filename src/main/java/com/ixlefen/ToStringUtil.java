package com.ixlefen;

public class ToStringUtil {}
