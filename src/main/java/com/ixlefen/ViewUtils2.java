package com.ixlefen;

public class ViewUtils2 {}
