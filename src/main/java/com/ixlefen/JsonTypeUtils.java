package com.ixlefen;

public class JsonTypeUtils {}
