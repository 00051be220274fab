package com.ixlefen;

public class CoroutineExceptionHandlers {}
