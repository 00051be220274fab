package com.ixlefen;

public class FieldMeta {}
