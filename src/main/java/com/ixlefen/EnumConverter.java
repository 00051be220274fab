package com.ixlefen;

public class EnumConverter {}
