package com.ixlefen;

public class LocalUriStreamFetcher {}
