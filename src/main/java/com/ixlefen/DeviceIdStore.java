package com.ixlefen;

public class DeviceIdStore {}
