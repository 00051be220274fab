package com.ixlefen;

public class TidProvider {}
