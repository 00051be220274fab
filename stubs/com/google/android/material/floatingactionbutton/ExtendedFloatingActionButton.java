package com.google.android.material.floatingactionbutton;

public class ExtendedFloatingActionButton extends com.google.android.material.button.MaterialButton { public ExtendedFloatingActionButton(android.content.Context c){super(c);} }
