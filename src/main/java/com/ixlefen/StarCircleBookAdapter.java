package com.ixlefen;

public class StarCircleBookAdapter {}
