package com.ixlefen;

public class UserLevelHelper {}
