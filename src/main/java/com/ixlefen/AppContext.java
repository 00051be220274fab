package com.ixlefen;

public class AppContext {}
