package com.ixlefen;

public class ComponentRegistry {}
