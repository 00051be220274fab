package com.ixlefen;

public class ProcessPool {}
