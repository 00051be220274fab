package com.ixlefen;

public class SetConverter {}
