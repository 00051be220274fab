package com.ixlefen;

public class OaidLogger {}
