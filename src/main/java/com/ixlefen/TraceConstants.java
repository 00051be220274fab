package com.ixlefen;

public class TraceConstants {}
