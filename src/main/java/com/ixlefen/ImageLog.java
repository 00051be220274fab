package com.ixlefen;

public class ImageLog {}
