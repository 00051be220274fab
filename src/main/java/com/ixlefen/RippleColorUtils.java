package com.ixlefen;

public class RippleColorUtils {}
