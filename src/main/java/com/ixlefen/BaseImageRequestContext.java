package com.ixlefen;

public class BaseImageRequestContext {}
