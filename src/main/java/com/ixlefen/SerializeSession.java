package com.ixlefen;

public class SerializeSession {}
