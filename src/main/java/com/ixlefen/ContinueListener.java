package com.ixlefen;

public class ContinueListener {}
