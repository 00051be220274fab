package com.ixlefen;

public class DataPipe {}
