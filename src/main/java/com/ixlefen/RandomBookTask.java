package com.ixlefen;

public class RandomBookTask {}
