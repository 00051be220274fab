package com.ixlefen;

public class DialogUtils {}
