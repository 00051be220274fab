package com.ixlefen;

public class ExecutorHolder2 {}
