package com.ixlefen;

public class SignatureBuilder {}
