package com.ixlefen;

public class DefaultConverters {}
