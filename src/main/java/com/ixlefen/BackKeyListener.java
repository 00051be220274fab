package com.ixlefen;

public class BackKeyListener {}
