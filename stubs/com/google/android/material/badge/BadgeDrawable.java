package com.google.android.material.badge;

public class BadgeDrawable {}
