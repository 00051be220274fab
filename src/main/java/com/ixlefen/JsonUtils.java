package com.ixlefen;

public class JsonUtils {}
