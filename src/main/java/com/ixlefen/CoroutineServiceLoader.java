package com.ixlefen;

public class CoroutineServiceLoader {}
