package com.ixlefen;

public class ResourceDecoderWrapper {}
