package com.ixlefen;

public class CompatShapeDrawable {}
