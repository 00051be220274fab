package com.ixlefen;

public class ImageFactoryBase {}
