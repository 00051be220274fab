package com.ixlefen;

public class SocketRequest {}
