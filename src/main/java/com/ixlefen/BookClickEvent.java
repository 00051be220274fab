package com.ixlefen;

public class BookClickEvent {}
