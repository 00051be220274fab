package com.ixlefen;

public class NetworkChecker {}
