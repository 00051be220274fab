package com.ixlefen;

public class BaseConfig {}
