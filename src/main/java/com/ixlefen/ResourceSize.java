package com.ixlefen;

public class ResourceSize {}
