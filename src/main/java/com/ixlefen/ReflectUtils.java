package com.ixlefen;

public class ReflectUtils {}
