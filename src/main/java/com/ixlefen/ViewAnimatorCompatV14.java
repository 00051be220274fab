package com.ixlefen;

public class ViewAnimatorCompatV14 {}
