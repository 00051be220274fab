package com.ixlefen;

public class LoggerImpl {}
