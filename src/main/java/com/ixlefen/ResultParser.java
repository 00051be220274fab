package com.ixlefen;

public class ResultParser {}
