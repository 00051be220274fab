package com.ixlefen;

public class BookLinkSpan {}
