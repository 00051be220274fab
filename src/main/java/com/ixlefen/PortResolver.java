package com.ixlefen;

public class PortResolver {}
