package com.ixlefen;

public class ExecutorCallAdapterFactory {}
