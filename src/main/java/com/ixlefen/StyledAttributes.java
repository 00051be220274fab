package com.ixlefen;

public class StyledAttributes {}
