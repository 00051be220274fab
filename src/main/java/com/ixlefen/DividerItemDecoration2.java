package com.ixlefen;

public class DividerItemDecoration2 {}
