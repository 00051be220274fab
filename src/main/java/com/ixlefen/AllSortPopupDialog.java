package com.ixlefen;

public class AllSortPopupDialog {}
