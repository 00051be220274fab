package com.ixlefen;

public class Repeatable {}
