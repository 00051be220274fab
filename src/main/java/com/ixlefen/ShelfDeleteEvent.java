package com.ixlefen;

public class ShelfDeleteEvent {}
