package com.ixlefen;

public class FileStreamReader {}
