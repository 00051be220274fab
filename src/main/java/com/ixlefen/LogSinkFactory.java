package com.ixlefen;

public class LogSinkFactory {}
