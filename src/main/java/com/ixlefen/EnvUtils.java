package com.ixlefen;

public class EnvUtils {}
