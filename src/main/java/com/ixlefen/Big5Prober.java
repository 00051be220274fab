package com.ixlefen;

public class Big5Prober {}
