package com.ixlefen;

public class Item2 {}
