package com.ixlefen;

public class Throwables {}
