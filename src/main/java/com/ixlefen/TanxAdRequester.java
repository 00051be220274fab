package com.ixlefen;

public class TanxAdRequester {}
