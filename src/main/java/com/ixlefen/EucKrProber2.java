package com.ixlefen;

public class EucKrProber2 {}
