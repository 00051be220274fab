package com.ixlefen;

public class TanxSdk {}
