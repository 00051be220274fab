package com.ixlefen;

public class StringConverter {}
