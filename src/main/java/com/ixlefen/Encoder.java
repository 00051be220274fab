package com.ixlefen;

public class Encoder {}
