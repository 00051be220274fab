package com.ixlefen;

public class SetFactory {}
