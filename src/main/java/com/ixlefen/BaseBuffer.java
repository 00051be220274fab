package com.ixlefen;

public class BaseBuffer {}
