package com.ixlefen;

public class SocketChannelAdapter {}
