package com.ixlefen;

public class WeiboLoginHelper {}
