package com.ixlefen;

public class ReaderMenuEvent {}
