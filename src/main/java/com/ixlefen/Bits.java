package com.ixlefen;

public class Bits {}
