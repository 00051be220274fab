package com.ixlefen;

public class JsonObjectParser {}
