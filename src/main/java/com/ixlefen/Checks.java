package com.ixlefen;

public class Checks {}
