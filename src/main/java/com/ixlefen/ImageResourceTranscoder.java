package com.ixlefen;

public class ImageResourceTranscoder {}
