package com.ixlefen;

public class ViewAnimatorCompatBase {}
