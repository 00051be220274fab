package com.ixlefen;

public class CompletionResult {}
