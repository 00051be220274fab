package com.ixlefen;

public class WeChatShareManager {}
