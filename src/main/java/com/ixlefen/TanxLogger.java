package com.ixlefen;

public class TanxLogger {}
