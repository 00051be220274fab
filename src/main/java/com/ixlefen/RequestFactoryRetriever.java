package com.ixlefen;

public class RequestFactoryRetriever {}
