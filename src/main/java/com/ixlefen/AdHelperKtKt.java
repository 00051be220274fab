package com.ixlefen;

public class AdHelperKtKt {}
