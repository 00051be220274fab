package com.ixlefen;

public class FileDecoder {}
