package com.ixlefen;

public class LerpUtils {}
