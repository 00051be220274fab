package com.google.android.material.datepicker;

public final class MaterialCalendarGridView extends android.widget.GridView { public MaterialCalendarGridView(android.content.Context c){super(c);} }
