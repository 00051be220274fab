package com.ixlefen;

public class Config2 {}
