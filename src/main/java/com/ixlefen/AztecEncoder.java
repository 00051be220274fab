package com.ixlefen;

public class AztecEncoder {}
