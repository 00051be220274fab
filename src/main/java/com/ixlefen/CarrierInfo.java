package com.ixlefen;

public class CarrierInfo {}
