package com.ixlefen;

public class ArrowEdgeTreatment {}
