package com.ixlefen;

public class ItemTable {}
