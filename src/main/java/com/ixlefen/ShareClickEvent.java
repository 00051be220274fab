package com.ixlefen;

public class ShareClickEvent {}
