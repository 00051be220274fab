package com.ixlefen;

public class MissingMainDispatcher {}
