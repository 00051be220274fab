package com.ixlefen;

public class ArgChecks {}
