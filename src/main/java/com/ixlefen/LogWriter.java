package com.ixlefen;

public class LogWriter {}
