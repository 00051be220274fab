package com.ixlefen;

public class BookListAdapter {}
