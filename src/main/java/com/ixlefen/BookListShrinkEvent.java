package com.ixlefen;

public class BookListShrinkEvent {}
