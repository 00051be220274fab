package com.ixlefen;

public class TidStore {}
