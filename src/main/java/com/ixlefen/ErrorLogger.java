package com.ixlefen;

public class ErrorLogger {}
