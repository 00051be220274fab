package com.ixlefen;

public class HashUtils {}
