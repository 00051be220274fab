package com.ixlefen;

public class UnconfinedDispatchers {}
