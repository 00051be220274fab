package com.ixlefen;

public class UiStyleUtils {}
