package com.ixlefen;

public class AuthLogger {}
