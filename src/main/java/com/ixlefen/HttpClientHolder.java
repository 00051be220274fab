package com.ixlefen;

public class HttpClientHolder {}
