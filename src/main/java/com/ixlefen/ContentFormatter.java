package com.ixlefen;

public class ContentFormatter {}
