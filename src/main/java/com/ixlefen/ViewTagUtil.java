package com.ixlefen;

public class ViewTagUtil {}
