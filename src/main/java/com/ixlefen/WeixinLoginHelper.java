package com.ixlefen;

public class WeixinLoginHelper {}
