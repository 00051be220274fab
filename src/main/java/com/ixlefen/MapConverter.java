package com.ixlefen;

public class MapConverter {}
