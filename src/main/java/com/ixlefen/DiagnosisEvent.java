package com.ixlefen;

public class DiagnosisEvent {}
