package com.ixlefen;

public class CutCornerTreatment {}
