package com.ixlefen;

public class BaseSerialExecutor {}
