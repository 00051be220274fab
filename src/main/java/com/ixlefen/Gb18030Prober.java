package com.ixlefen;

public class Gb18030Prober {}
