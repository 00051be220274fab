package com.ixlefen;

public class ActiveUserAdapter {}
