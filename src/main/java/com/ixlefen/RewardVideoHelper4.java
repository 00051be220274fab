package com.ixlefen;

public class RewardVideoHelper4 {}
