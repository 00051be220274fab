package com.ixlefen;

public class DeviceIdLogger {}
