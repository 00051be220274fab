package com.ixlefen;

public class SystemProps2 {}
