package com.google.android.material.datepicker;

public final class Month {}
