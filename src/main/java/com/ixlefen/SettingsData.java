package com.ixlefen;

public class SettingsData {}
