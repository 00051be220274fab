package com.ixlefen;

public class SerialContext {}
