package com.ixlefen;

public class SocialLogger {}
