package com.ixlefen;

public class ExecutorProvider {}
