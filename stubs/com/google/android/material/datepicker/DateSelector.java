package com.google.android.material.datepicker;

public interface DateSelector<S> {}
