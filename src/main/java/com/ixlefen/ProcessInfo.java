package com.ixlefen;

public class ProcessInfo {}
