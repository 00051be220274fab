package com.ixlefen;

public class ShowOptionMenuUseCase {}
