package com.ixlefen;

public class AlipayResultParser {}
