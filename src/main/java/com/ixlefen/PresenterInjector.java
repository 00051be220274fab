package com.ixlefen;

public class PresenterInjector {}
