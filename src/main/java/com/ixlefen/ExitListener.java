package com.ixlefen;

public class ExitListener {}
