package com.ixlefen;

public class LoaderConfig {}
