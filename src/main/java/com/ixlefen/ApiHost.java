package com.ixlefen;

public class ApiHost {}
