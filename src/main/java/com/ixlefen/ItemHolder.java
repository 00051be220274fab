package com.ixlefen;

public class ItemHolder {}
