package com.ixlefen;

public class SslPreference {}
