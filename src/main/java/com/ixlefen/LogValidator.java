package com.ixlefen;

public class LogValidator {}
