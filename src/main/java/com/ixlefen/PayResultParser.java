package com.ixlefen;

public class PayResultParser {}
