package com.ixlefen;

public class PayloadReader {}
