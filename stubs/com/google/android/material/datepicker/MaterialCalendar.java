package com.google.android.material.datepicker;

public final class MaterialCalendar<S> {}
